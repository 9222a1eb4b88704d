/*
 * A single-method interface that ListConverter uses to map a whole list.
 */
package app.convert;

/**
 * A bean that can be turned into its other form (stored row ↔ report record).
 */
public interface Convertible<T> {
    T convert2Model();
}
