package com.example.mvplibrary.utils.system_utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: isFastClick() answers true when the tap may go ahead, i.e. it is the first
 * one or comes at least 500 ms after the last accepted one; isFastInNetworkClick() does the same
 * with 1 s for taps that send a request. Times come from SystemClock.elapsedRealtime.
 */
public class FastClick {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final long MIN_NETWORK_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;
    private static boolean clicked;
    private static long lastNetworkClickTime;
    private static boolean networkClicked;

    private FastClick() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (!clicked || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            clicked = true;
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static synchronized boolean isFastInNetworkClick() {
        long now = SystemClock.elapsedRealtime();
        if (!networkClicked || now - lastNetworkClickTime >= MIN_NETWORK_CLICK_DELAY_TIME) {
            networkClicked = true;
            lastNetworkClickTime = now;
            return true;
        }
        return false;
    }
}
