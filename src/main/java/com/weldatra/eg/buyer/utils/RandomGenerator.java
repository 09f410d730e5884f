/*
 * Makes random strings of letters and digits.
 */
package com.weldatra.eg.buyer.utils;

import java.security.SecureRandom;

public class RandomGenerator {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Random letters and digits of the given length.
     */
    public static String getRandomStringByLength(int length) {
        SecureRandom rd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 in CHARS; a length of zero or less
            // gives an empty string.
            sb.append(CHARS.charAt(rd.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
