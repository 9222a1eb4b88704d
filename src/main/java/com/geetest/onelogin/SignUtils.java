/*
 * Computes an HMAC-SHA256 of the data with the given key, both as default-charset bytes, and
 * returns it hex-encoded.
 */
package com.geetest.onelogin;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    public static String hmacSha256Hex(String data, String key) {
        String result = null;
        try {
            byte[] secretByte = key.getBytes();
            SecretKeySpec secret = new SecretKeySpec(secretByte, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secret);

            byte[] digest = mac.doFinal(data.getBytes());
            result = HexUtils.encode(digest);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Any failure, such as an empty or null key, is logged and leaves the result null.
        return result;
    }
}
