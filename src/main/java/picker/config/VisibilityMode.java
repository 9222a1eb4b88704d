/*
 * Three visibility settings; IndicatorParams reads Off when none is set.
 */
package picker.config;

public enum VisibilityMode {
    On,
    Off,
    Auto,
}
