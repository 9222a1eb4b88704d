/*
 * Wraps AesEngine in two static byte-array calls. Encrypt turns the bytes into text through
 * StringCodec, may rewrite that text with a regex, and encrypts the re-encoded bytes. Decrypt
 * passes the bytes straight to the engine. Each call builds its own CipherParams and AesEngine, so
 * calls share no state. Both print the stack trace and return null if anything throws.
 */
package com.geetest.onelogin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AesUtil {
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            String plainText = StringCodec.toText(data);
            // The regex pass runs only when the text has at least one non-whitespace character.
            if (plainText.trim().length() > 0) {
                Pattern p = Pattern.compile("");
                Matcher m = p.matcher(plainText);
                plainText = m.replaceAll("");
            }
            CipherParams encryptParams = new CipherParams();
            encryptParams.forEncryption = true;
            encryptParams.cipherMode = 0;
            AesEngine aesEngine = new AesEngine();
            aesEngine.setEncryptKey(encryptParams, key);
            // The second argument is a fresh all-zero 16-byte array on every call, and decrypt
            // passes the same shape.
            return aesEngine.crypt(encryptParams, new byte[16], StringCodec.toBytes(plainText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            CipherParams decryptParams = new CipherParams();
            decryptParams.forEncryption = true;
            decryptParams.cipherMode = 1;
            AesEngine aesEngine = new AesEngine();
            aesEngine.setDecryptKey(decryptParams, key);
            // Input is handed over unchanged, with no text round trip as in encrypt.
            return aesEngine.crypt(decryptParams, new byte[16], data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
