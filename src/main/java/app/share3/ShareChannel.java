/*
 * Enumerates four share channel constants, declared in this fixed order.
 */
package app.share3;

public enum ShareChannel {
    HUZHU,
    WX,
    CUSTOM,
    CHOU,
    ;
}
