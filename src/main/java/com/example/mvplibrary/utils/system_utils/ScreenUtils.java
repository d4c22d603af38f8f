package com.example.mvplibrary.utils.system_utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen and status bar sizes in px.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the status bar: the system's status_bar_height, or 24dp when the system has none.
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = resources.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return DensityUtils.dp2px(context, 24);
    }
}
