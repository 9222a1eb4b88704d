// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: bytes to lower-case hex, two digits a byte.
package com.geetest.onelogin;

public class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }
}
