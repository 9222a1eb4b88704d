// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk), which is not served here: its
// (vendor-obfuscated) request-bundle class `a`, named only as a type in the one-tap login SDK's probe.
package com.cmic.gen.sdk;

public class a {
}
