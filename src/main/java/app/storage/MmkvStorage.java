/*
 * Wraps one MMKV instance with typed reads and writes, plus variants tagged by a type string that
 * pick the type at runtime for callers passing loosely typed values.
 */
package app.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvStorage {

    private MMKV kv;

    /**
     * MMKV is initialized with the context before the instance with ID sd_flutter_hybrid is opened
     * in multi-process mode, since opening depends on initialization.
     */
    public MmkvStorage(Context context) {
        MMKV.initialize(context);
        kv = MMKV.mmkvWithID("sd_flutter_hybrid", MMKV.MULTI_PROCESS_MODE);
    }

    public boolean readBool(String  key) {
        return readBoolOrDefault(key,false);
    }

    public boolean readBoolOrDefault(String  key, boolean defVal) {
        return kv.decodeBool(key,defVal);
    }

    public double readDouble( String key, double defVal ){
        return kv.decodeDouble(key,defVal);
    }

    public long readLong( String  key, long defVal ) {
        return kv.decodeLong(key,defVal);
    }

    public String readString( String  key, String defVal ) {
        return kv.decodeString(key,defVal);
    }

    /**
     * dataType is matched case-insensitively against bool, double, int and String. For bool,
     * double and String, defVal must already be a Boolean, Double or String. For int, anything
     * whose toString parses as a long works; e.g. Integer 7 and "7" both give 7L. Any other
     * dataType returns null.
     */
    public Object readTyped( String  key, String dataType, Object defVal) {
        if ("bool".equalsIgnoreCase(dataType)) {
            return readBoolOrDefault(key,(Boolean)defVal);
        } else if ("double".equalsIgnoreCase(dataType)) {
            return readDouble(key,(Double)defVal);
        } else if ("int".equalsIgnoreCase(dataType)) {
            return readLong(key,Long.parseLong(defVal.toString()));
        } else if ("String".equalsIgnoreCase(dataType)) {
            return readString(key,(String)defVal);
        } else {
            return null;
        }
    }

    /**
     * Reports true whatever the editor call does.
     */
    public boolean remove(String  key) {
        kv.remove(key).apply();
        return true;
    }

    public boolean writeBool( String  key, boolean value) {
        return kv.encode(key,value);
    }

    public boolean writeDouble( String  key, double value ) {
        return kv.encode(key,value);
    }

    public boolean writeLong( String key, long value ) {
        return kv.encode(key,value);
    }

    public boolean writeString( String key, String value ) {
        return kv.encode(key,value);
    }

    /**
     * Uses the same type dispatch and value rules as readTyped, but returns false without writing
     * for an unrecognised dataType.
     */
    public boolean writeTyped( String key, String dataType, Object value) {
        if ("bool".equalsIgnoreCase(dataType)) {
            return writeBool(key,(Boolean)value);
        } else if ("double".equalsIgnoreCase(dataType)) {
            return writeDouble(key,(Double)value);
        } else if ("int".equalsIgnoreCase(dataType)) {
            return writeLong(key,Long.parseLong(value.toString()));
        } else if ("String".equalsIgnoreCase(dataType)) {
            return writeString(key,(String)value);
        } else {
            return false;
        }
    }

}
