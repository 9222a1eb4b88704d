/*
 * Two layout directions; IndicatorParams falls back to HORIZONTAL when none is set.
 */
package picker.config;

public enum Orientation {
    HORIZONTAL, VERTICAL;
}
