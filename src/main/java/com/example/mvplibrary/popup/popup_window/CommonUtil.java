package com.example.mvplibrary.popup.popup_window;

import android.view.View;

/**
 * Helpers for popup windows.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Measures a view that is not attached yet, so getMeasuredWidth/Height give its wrap-content
     * size before the popup is created.
     */
    public static void measureWidthAndHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }
}
