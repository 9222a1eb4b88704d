/*
 * TreeMap whose put rejects a key that is already present, throwing a RuntimeException whose
 * message is errorFormat filled in with that key.
 */
package util.map;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K,V> {

    private String errorFormat;

    public UniqueKeyTreeMap(String errorFormat){
        this.errorFormat = errorFormat;
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key)) {
            // For example, the format "dup %s" with key 3 gives "dup 3", and the stored value
            // stays unchanged.
            throw new RuntimeException(String.format(errorFormat, key));
        }
        return super.put(key, value);
    }
}
