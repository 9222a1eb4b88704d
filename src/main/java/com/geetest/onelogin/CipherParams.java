/*
 * Mutable settings passed to AesEngine: mode, direction flag and a 32-entry long working key
 * array.
 */
package com.geetest.onelogin;

public class CipherParams {
    public int cipherMode = 1;
    public boolean forEncryption = true;
    public long[] workingKey = new long[32];
}
