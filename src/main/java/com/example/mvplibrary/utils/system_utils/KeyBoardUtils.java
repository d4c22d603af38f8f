package com.example.mvplibrary.utils.system_utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 打开或关闭软键盘
 */
public class KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        if (mContext == null || mEditText == null) {
            return;
        }
        // Both calls force the keyboard. toggleSoftInput flips the current state, so it is
        // only used when showSoftInput did not open it.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(View mEditText, Context mContext) {
        if (mContext == null || mEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window works, because only its window token is used.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
