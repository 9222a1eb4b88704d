// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk), which is not served here: its
// (vendor-obfuscated) auth class `a`, named only as a type in the one-tap login SDK's probe. The
// SDK's main class com.cmic.gen.sdk.auth.c is absent, so the probe finds the SDK unusable.
package com.cmic.gen.sdk.auth;

public class a {
}
