package com.example.mvplibrary.utils.gson_util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to and from objects with Gson.
 */
public class MyJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for empty or unreadable JSON.
     */
    public static <T> T JsonO(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
