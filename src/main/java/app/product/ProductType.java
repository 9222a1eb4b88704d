/*
 * Four product type constants, with no fields or methods.
 */
package app.product;

public enum ProductType {
    TYPE_SD_BAO,
    TYPE_SD_HEALTH,
    TYPE_SD_RAISE,
    TYPE_SD_INSURER,
}
