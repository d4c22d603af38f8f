/*
 * Wraps android.util.Log with one fixed tag. isDebug is public and false by default, so nothing is
 * logged until it is set to true.
 */
package com.example.mvplibrary.utils.debug_util;

import android.util.Log;

/**
 * Log utility: logs only while isDebug is set.
 */
public class L {
    private static final String TAG = "yao12345";
    public static boolean isDebug = false;

    public static void d(String msg) {
        // String.valueOf turns a null message into "null".
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
