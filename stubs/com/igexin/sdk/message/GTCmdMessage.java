// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here: a command result (type only).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's command result carries an action telling which command it answers.
 */
public class GTCmdMessage {
}
