package com.weldatra.eg.buyer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Parses JSON with Gson; a parse error is printed and gives null.
 */
public class GsonUtils {

    private static Gson gson = new Gson();

    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return jsonToList(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * Raw List, so callers may either assign it to a List<X> or cast it to one.
     */
    public static List jsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
