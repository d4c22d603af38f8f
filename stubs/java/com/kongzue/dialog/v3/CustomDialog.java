// Stand-in for Kongzue DialogV3: CustomDialog, an android Dialog showing the caller's layout;
// OnBindView.onBind gets the inflated view before the dialog is shown.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity activity;
    private final int layoutResId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean cancelable = true;
    private boolean fullScreen;
    private Dialog dialog;

    private CustomDialog(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCancelable(boolean enable) {
        this.cancelable = enable;
        if (dialog != null) {
            dialog.setCancelable(enable);
            dialog.setCanceledOnTouchOutside(enable);
        }
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog show() {
        if (activity.isFinishing()) {
            return this;
        }
        View view = LayoutInflater.from(activity).inflate(layoutResId, null, false);
        // This stub shows a plain android Dialog, where the library shows its dialogs through a
        // DialogFragment. Each show inflates the layout anew and builds a new Dialog.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(fullScreen || align == ALIGN.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                            : ViewGroup.LayoutParams.WRAP_CONTENT,
                    fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        dialog.show();
        return this;
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
