package com.example.mvplibrary.utils.debug_util;

import android.app.Application;

/**
 * Toasts through T, which holds the application and the reused toast.
 */
public class ToastUtil {
    public static void init(Application app) {
        T.init(app);
    }

    public static void showShort(String msg) {
        T.showShort(msg);
    }

    public static void show(String msg, int duration) {
        T.showCustom(msg, duration);
    }
}
