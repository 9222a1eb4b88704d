/*
 * Computes a lowercase hex MD5 of the app's first package signature: getPackageSignatures reads
 * the signatures, getSignatureMd5 picks the first and toMd5Hex hashes and encodes it. A failure at
 * any step yields null, which getSignatureMd5 passes on.
 */
package com.geetest.onelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureUtils {
    @SuppressLint("PackageManagerGetSignatures")
    private static Signature[] getPackageSignatures(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            // Any exception from the lookup becomes null instead of propagating.
            return null;
        }
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    public static String getSignatureMd5(Context context) {
        Signature[] signatures = getPackageSignatures(context);
        if (signatures != null && signatures.length != 0) {
            // Only the first signature is hashed; any others are ignored.
            return toMd5Hex(signatures[0].toByteArray());
        }
        return null;
    }

    private static String toMd5Hex(byte[] digest) {
        char[] k = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(digest);
            digest = md.digest();
            int l = digest.length;
            char[] out = new char[(l * 2)];
            int i = 0;
            int i2 = 0;
            while (i < l) {
                byte byte0 = digest[i];
                int i3 = i2 + 1;
                // byte0 is sign-extended to int, so the & 15 mask keeps the index in range: 0xAB
                // gives 0xFFFFFFAB >>> 4 & 15 = 10, 'a', then low nibble 11, 'b', so "ab".
                out[i2] = k[(byte0 >>> 4) & 15];
                i2 = i3 + 1;
                out[i3] = k[byte0 & 15];
                i++;
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
