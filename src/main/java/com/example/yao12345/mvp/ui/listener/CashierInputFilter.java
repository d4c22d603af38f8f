/*
 * Filters typing in a money amount field. It allows only digits and '.', at most two digits after
 * the point, no leading '.' or '0' in an empty field, and totals up to the int maximum. A rejected
 * insert returns "" or the replaced slice of dest, so the field stays unchanged.
 */
package com.example.yao12345.mvp.ui.listener;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * Accepts any run of digits and dots, for example "1.2"; a second point is blocked separately
     * when dest already contains one.
     */
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = 2147483647;  //integer最大值

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键输入
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        //验证非数字或小数点的输入
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            if (POINTER.equals(sourceText)) {
                return "";
            }
            //验证小数点精度,保证小数点后两位
            int pointerIndex = destText.indexOf(POINTER);
            // For dest "12.34" with the point at index 2, an insert at the end has dend 5, giving
            // a length of 3 > 2, so it is rejected; inserts before the point pass.
            int length = dend - pointerIndex;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);  //原样输出不改变
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(sourceText) || ZERO.equals(sourceText)) && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
        }
        //验证输入金额的最大值
        double sumText;
        try {
            // Parses the text as it would look after the edit; if it cannot be parsed, the edit is
            // rejected.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
