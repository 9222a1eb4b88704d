/*
 * Wraps symmetric and hybrid encryption helpers that turn strings into encoded text and back.
 * Decryption takes hex input while encryption returns Base64. Each method reports failure through
 * an empty string or null rather than by throwing.
 */
package com.geetest.onelogin;

import java.security.interfaces.RSAPublicKey;

public class CryptoUtils2 {
    /**
     * Key and plaintext bytes use the platform default charset, so both ends must agree on it. A
     * null or empty decrypt result is logged and becomes an empty string.
     */
    public static String decryptSm4(String cipherHexInput, String keyInput) {
        byte[] dec = AesUtil.decrypt(HexUtils.decode(cipherHexInput), keyInput.getBytes());
        if(dec == null || dec.length == 0){
            Logger.error("sm4 decrypt failed");
            return "";
        }
        return new String(dec);
    }

    public static String encryptSm4(String clearTextInput, String keyInput) {
        byte[] enc = AesUtil.encrypt(clearTextInput.getBytes(), keyInput.getBytes());
        if (enc == null || enc.length == 0) {
            Logger.error("sm4 encrypt failed");
            return "";
        }
        return new String(Base64Codec.encode(enc));
    }

    public static String encryptWithRsa(String clearTextInput, String keyInput) {
        try {
            byte[] encrypt = AesCipher.encrypt(clearTextInput, keyInput);
            String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCV+w9ttzAugqJLWL3SBzVYKmKP\n/UztcZS26BAzILeGOw2Fv5BeSSftX2AKlhEw7RxnZX1S7rLrIIVzLeJhEctdEvM0\nffzZboGep+zMQIl3wuxGpOMFGmvZftfsm/YqMsh9BDik3WiSSzMUFtoe8y5ngIF/\nJKRbjRJODOU95ObpgwIDAQAB";
            // the symmetric key travels RSA-encrypted after the encoded cipher text
            String res = RsaUtils.encrypt(keyInput, (RSAPublicKey) RsaUtils.loadPublicKey(pubKey));
            return String.valueOf(Base64Codec.encode(encrypt)) + res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including loading the embedded public key, is printed and yields null
        // instead of partial output.
        return null;
    }

    public static String encryptAes(String clearTextInput, String keyInput) {
        byte[] encrypt = AesCipher.encrypt(clearTextInput, keyInput);
        return String.valueOf(Base64Codec.encode(encrypt));
    }
}
