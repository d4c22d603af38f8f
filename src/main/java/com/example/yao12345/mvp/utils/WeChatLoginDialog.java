package com.example.yao12345.mvp.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before the app hands over to WeChat (login, binding, customer service).
 */
public class WeChatLoginDialog {

    public interface OnWeChatLoginListener {
        void onConfirm();

        void onCancel();
    }

    public static void showWeChatLoginDialog(Context context, OnWeChatLoginListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("即将打开“微信”")
                .setPositiveButton("打开", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }
}
