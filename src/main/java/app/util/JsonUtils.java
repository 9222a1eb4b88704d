/*
 * Holds one shared Gson set for lenient parsing, complex map keys, no HTML escaping and a
 * StringAdapter for String values. Helpers built on it parse arrays and objects, turn maps into
 * JsonObjects and serialize objects. Every helper goes through the same GSON instance, so a change
 * to the builder changes behaviour everywhere.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import app.json.StringAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @file : JsonUtils
 * @description : JSON
 */

public class JsonUtils {

    /**
     * enableComplexMapKeySerialization writes maps with non-primitive keys as arrays of key/value
     * pairs instead of using toString on the key; disableHtmlEscaping leaves characters such as <
     * and = unescaped.
     */
    private static Gson GSON = new GsonBuilder()
            .setLenient()
            .enableComplexMapKeySerialization()
            .disableHtmlEscaping()
            .registerTypeAdapter(String.class, new StringAdapter())
            .create();


    public static Gson getGson() {
        return GSON;
    }

    /**
     * 将json数组解析成相应的映射对象列表
     *
     * @param fromJson json数组
     * @param cls      类对象
     * @param <T>      泛型对象
     * @return 列表
     */
    public static <T> List<T> parseJsonArray(String fromJson, Class<T> cls) {
        List<T> result = new ArrayList<>();
        // getAsJsonArray throws if the text is not a JSON array, and parse errors are not caught
        // here, so malformed input propagates to the caller.
        JsonArray array = new JsonParser().parse(fromJson).getAsJsonArray();
        for (JsonElement elem : array) {
            result.add(GSON.fromJson(elem, cls));
        }
        return result;
    }

    /**
     * 将json 字符串 解析成JsonObject对象
     *
     * @param jsonStr json字符串
     * @return JSONObject
     */
    public static JsonObject parseJsonObject(String jsonStr) {
        // Null or "" yields null without calling Gson.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return GSON.fromJson(jsonStr, JsonObject.class);
    }


    /**
     * 将map 转换成JsonObject对象
     *
     * @param map 键值对
     * @return JSONObject
     */
    public static JsonObject mapToJsonObject(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        JsonObject jsonObject = new JsonObject();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Every value is stored as its String.valueOf text, so {"n": 1} becomes {"n": "1"} and
            // a null value becomes the string "null".
            jsonObject.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return jsonObject;
    }


    public static String toJson(Object object) {
        if (GSON != null) {
            try {
                return GSON.toJson(object);
            } catch (Exception e) {
                // Any serialization exception is reported through Logger and turned into an empty
                // string.
                Logger.error(null, "Gson2String IllegalArgumentException");
            }
        }
        return "";
    }

    /**
     * 该方法需要被弃用
     */
    @Deprecated
    public static <T> T fromJson(String fromJson, Class<T> toClass) {
        try {
            Object object = GSON.fromJson(fromJson, (Type) toClass);
            // Primitives.wrap maps a primitive class such as int.class to Integer, so the cast
            // succeeds on the boxed result; only JsonSyntaxException is turned into null.
            return Primitives.wrap(toClass).cast(object);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
