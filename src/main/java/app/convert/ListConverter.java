/*
 * A static utility with a private constructor, so it is never instantiated.
 */
package app.convert;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts every item of a list with its convert2Model; null items are skipped.
 */
public class ListConverter {

    private ListConverter() {
    }

    public static <T> List<T> convertAll(List<? extends Convertible<T>> list) {
        // The result is always a new list, and a null input gives an empty one. For example, [a,
        // null, b] becomes [a', b'], of size 2. A null returned by convert2Model is still added.
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Convertible<T> item : list) {
            if (item != null) {
                result.add(item.convert2Model());
            }
        }
        return result;
    }
}
