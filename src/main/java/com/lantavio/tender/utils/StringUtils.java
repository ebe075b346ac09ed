package com.lantavio.tender.utils;

/**
 * Null-or-empty tests. No trimming: "  " is not null here (callers trim where they mean to).
 */
public class StringUtils {
    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }
}
