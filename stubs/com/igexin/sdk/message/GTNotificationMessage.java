// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here: a notification message (type only).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's notification message carries the notification's title and content.
 */
public class GTNotificationMessage {
}
