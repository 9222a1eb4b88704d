/*
 * Null-safe emptiness checks for collections, maps and arrays; each returns true for null as well
 * as for zero elements.
 */
package app.util;

import java.util.Collection;
import java.util.Map;

/**
 * 空判断工具
 */

public class EmptyUtils {

    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
