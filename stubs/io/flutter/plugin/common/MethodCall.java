// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// a method name and its arguments.
package io.flutter.plugin.common;

/**
 * The real class's argument(key) and hasArgument helpers are absent.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
