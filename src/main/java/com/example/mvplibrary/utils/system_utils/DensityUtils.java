package com.example.mvplibrary.utils.system_utils;

import android.content.Context;

/**
 * dp / px conversion with the screen density.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to px, rounded: 10dp at density 3.0 gives 30px.
     */
    public static int dp2px(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }

    /**
     * px to dp: 30px at density 3.0 gives 10dp.
     */
    public static float px2dp(Context context, float pxVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return pxVal / density;
    }
}
