// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// what can hold textures for platform views (type only).
package io.flutter.view;

/**
 * Declares no methods, unlike the embedding's TextureRegistry.
 */
public interface TextureRegistry {
}
