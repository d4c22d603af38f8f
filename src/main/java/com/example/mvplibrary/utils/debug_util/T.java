/*
 * Shows text as one centered toast whose view is inflated from a layout, through static methods.
 * init must be called first with the Application; until then, or once that weak reference is
 * cleared, every show call returns without doing anything. The toast and its text view are created
 * once and then reused, so each later call only replaces the text and duration, and isFastClick
 * limits how often show is actually called.
 */
package com.example.mvplibrary.utils.debug_util;

import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mvplibrary.R;

import java.lang.ref.WeakReference;

/**
 * Toast工具类
 */
public class T {
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Held weakly so the helper does not keep the Application alive; every method checks get()
     * before using it.
     */
    private static WeakReference<Application> app;
    private static Toast toast;

    private static TextView messageTextView;
    private static long lastClickTime;

    public static void init(Application app) {
        T.app = new WeakReference<>(app);
    }

    public static void showCustom(CharSequence msg, int duration) {
        try {
            if (app == null || app.get() == null) {
                return;
            }
            if (messageTextView == null) {
                messageTextView = (TextView) LayoutInflater.from(app.get()).inflate(R.layout.view_toast, null);
            }
            if (toast == null) {
                toast = new Toast(app.get());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(messageTextView);
                toast.setDuration(duration);
                messageTextView.setText(msg);
            } else {
                messageTextView.setText(msg);
                toast.setDuration(duration);
            }
            // The text and duration above are updated even when this check skips show, so a
            // skipped call still changes what the shared toast view displays.
            if (isFastClick()) {
                toast.show();
            }
        } catch (Exception e) {

        }
    }

    public static void showLong(CharSequence msg) {
        showCustom(msg, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        if (app != null && app.get() != null) {
            showLong(app.get().getString(resId));
        }
    }

    public static void showShort(CharSequence msg) {
        showCustom(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        if (app != null && app.get() != null) {
            showShort(app.get().getString(resId));
        }
    }

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Only an accepted call moves lastClickTime, so the 400 ms window counts from the last
        // accepted call: calls at 0, 300 and 500 ms return true, false, true.
        if ((currentTime - lastClickTime) < 400) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }
}
