package com.welbetix.public_library.mvp.data.common;

/**
 * Run-time values shared across the app.
 */
public class Contants {
    public static String API_VERSION = "";
    public static final int PAGE = 1;
    public static boolean isToasUpdate = false;
}
