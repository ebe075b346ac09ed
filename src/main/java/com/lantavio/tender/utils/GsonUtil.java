package com.lantavio.tender.utils;

import com.google.gson.Gson;

/**
 * Parses JSON into a bean; null when the text does not parse.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T getBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
