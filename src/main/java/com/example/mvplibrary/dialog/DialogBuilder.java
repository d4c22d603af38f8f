package com.example.mvplibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Builds a confirm dialog: an optional title, a message, a cancel button and a sure button whose
 * listener runs before the dialog closes. With the (context, theme, layout) constructor it builds a
 * plain dialog of that theme showing the given layout instead; the layout handles its own clicks.
 */
public class DialogBuilder {

    private final Context context;
    private int themeResId;
    private View layout;

    private String title;
    private String message;
    private String sureText = "确定";
    private String cancelText = "取消";
    private View.OnClickListener sureClickListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder(Context context, int themeResId, View layout) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = layout;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder setSureOnClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    /**
     * Call once per builder when a layout was given: the layout view can only have one parent.
     */
    public Dialog build() {
        if (layout != null) {
            Dialog dialog = new Dialog(context, themeResId);
            dialog.setContentView(layout);
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(cancelText, null);
        builder.setPositiveButton(sureText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sureClickListener != null) {
                    View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
                    sureClickListener.onClick(button);
                }
            }
        });
        return builder.create();
    }
}
