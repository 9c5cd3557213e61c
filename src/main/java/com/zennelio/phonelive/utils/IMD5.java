/*
 * Hashes a byte array with MD5 and writes the 16-byte digest as 32 lowercase hex characters.
 */
package com.zennelio.phonelive.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class IMD5 {

    /**
     * 返回 32 位小写十六进制的 MD5，前导 0 保留。
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf keeps the
                // sign of negative bytes out, so 0x0a gives "0a" and 0xff gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only if the runtime has no MD5; callers then get null.
            return null;
        }
    }
}
