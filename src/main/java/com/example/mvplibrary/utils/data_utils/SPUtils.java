/*
 * Static reads and writes over one private SharedPreferences file held in sp. init opens the file
 * through the application context, so sp does not keep an activity alive. Every other method uses
 * sp, and any of them throws NullPointerException if init has not run. Writes use apply, which
 * saves to disk in the background and returns at once.
 */
package com.example.mvplibrary.utils.data_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store over one SharedPreferences file. init must run first (App.onCreate).
 */
public class SPUtils {
    private static final String FILE_NAME = "yao12345_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
