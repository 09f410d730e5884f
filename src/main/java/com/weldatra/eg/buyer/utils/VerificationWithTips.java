package com.weldatra.eg.buyer.utils;

import android.content.Context;

/**
 * Input checks; callers show their own message when a check fails.
 */
public class VerificationWithTips {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 11-digit mainland mobile number.
     */
    public static boolean isMobile(Context context, String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 15-digit ID number, or 18 characters whose last one is the check digit (0-9 or X).
     */
    public static boolean IsIDcard(Context context, String idCard) {
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
