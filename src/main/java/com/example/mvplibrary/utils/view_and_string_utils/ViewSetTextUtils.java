package com.example.mvplibrary.utils.view_and_string_utils;

import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Null-safe text setting: a null TextView is skipped and null parts count as "".
 */
public class ViewSetTextUtils {

    private ViewSetTextUtils() {
    }

    /**
     * Shows the parts joined in order, e.g. ("V", "1.2.0") shows "V1.2.0".
     */
    public static void setTextViewText(TextView textView, String... texts) {
        if (textView == null) {
            return;
        }
        textView.setText(StringOperationUtil.appendString(texts));
    }

    /**
     * Shows a number with two decimals, rounded half up: "12.5" shows "12.50". Text that is not a
     * number is shown as it is; null or empty shows "0.00".
     */
    public static void setTextViewDouble(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        if (value == null || value.trim().isEmpty()) {
            textView.setText("0.00");
            return;
        }
        try {
            textView.setText(new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        } catch (NumberFormatException e) {
            textView.setText(value);
        }
    }
}
