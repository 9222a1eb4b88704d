/*
 * Hashes a string with SHA-256 and returns the digest as hex through HexUtils; the bytes are taken
 * in the platform default charset, and if SHA-256 is unavailable the input string is returned
 * unchanged.
 */
package com.geetest.onelogin;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Utils {
    public static String sha256Hex(String input) {
        String out;
        byte[] bytes = input.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes);
            byte[] hash = md.digest();
            out = HexUtils.toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            out = input;
        }
        return out;
    }
}
