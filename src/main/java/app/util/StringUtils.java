package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class StringUtils {
    public static final String[] HEX_DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    private static Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Picks "?" for the first parameter and "&" afterwards by checking what has been built so far,
     * e.g. "a" with {x=1,y=2} gives "a?x=1&y=2". Keys and values are appended without encoding.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (StringUtils.isBlank(url)) return "";
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(builder.toString().contains("?") ? "&" : "?");
            builder.append(param.getKey() + "=" + param.getValue());
        }
        return builder.toString();
    }

    /**
     * Deletes every occurrence, rescanning from the start after each deletion, so removals that
     * join into a new match are also removed: "aabb" minus "ab" gives "".
     */
    public static String removeAll(String target, String remove) {
        // An empty pattern returns "" rather than target, since indexOf("") would otherwise match
        // forever.
        if (TextUtils.isEmpty(remove)) return "";

        StringBuffer buffer = new StringBuffer(target);
        int count = 0;
        while (true) {
            int idx = buffer.indexOf(remove);
            if (idx == -1) break;
            buffer.delete(idx, idx + remove.length());
            count++;
        }
        return count != 0 ? buffer.toString() : target;
    }

    public static String[] splitQuery(String url) {
        if (StringUtils.isBlank(url)) return null;

        // Only the part between the first and second "?" is split into pairs.
        String[] separator = url.split("\\?");
        if (separator.length == 1) return null;
        return separator[1].split("&");
    }

    public static boolean isBlank(CharSequence param) {
        // The literal text "null" and whitespace-only strings count as blank.
        return TextUtils.isEmpty(param) || TextUtils.equals("null", param) || param.toString().trim().length() <= 0;
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bs = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bs.length * 2);
            for (byte b : bs) {
                int v = b & 0xFF;
                // Pads to two hex digits per byte, so a digest always yields 32 characters.
                if (v < 16) sb.append("0");
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 or UTF-8 is unavailable; the input is then returned unhashed.
        return str;
    }

    public static String removeParam(String url, String param) {
        String target = url;
        String[] params = StringUtils.splitQuery(target);
        // A URL without a query yields "", not the URL itself.
        if (params == null) return "";
        int position = target.indexOf("?") + 1;
        for (String item : params) {
            int itemStart = position;
            position += item.length() + 1;
            String[] separator = item.split("=");
            if (EmptyUtils.isArrayEmpty(separator)) continue;
            if (TextUtils.equals(separator[0], param)) {
                String k_prefix = "";
                // Takes the position of this pair within the query, so the separator
                // char before it ("?" or "&") is removed with the pair.
                int index = itemStart;
                if (index > 0) {
                    k_prefix = String.valueOf(target.charAt(index - 1));
                }
                target = removeAll(target, k_prefix + item);
                break;
            }
        }
        return target;
    }

    public static String stripQuery(String uri) {
        if (StringUtils.isBlank(uri)) return "";
        try {
            if (uri.contains("?")) {
                uri = uri.substring(0, uri.indexOf("?"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static String capitalize(String paramString) {
        if (TextUtils.isEmpty(paramString)) return "";
        return paramString.substring(0, 1).toUpperCase() + paramString.substring(1);
    }
}
