/*
 * A plain enum with no fields; the ordinals follow declaration order, so reordering changes them.
 */
package indicator;

/**
 * How the page indicator animates from one selected ball to the next.
 */
public enum IndicatorStyle {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
