package com.welbetix.public_library.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbetix.public_library.R;

/**
 * Asks whether to quit the app. Builds a dialog from dialog_quit_app with a cancel button (tv_dialog_not) and a
 * sure button (tv_dialog_yes); the sure listener runs, then the dialog closes. Touching outside
 * does not close it.
 */
public class QuitAppDialogBuilder {

    private final Context context;
    private View.OnClickListener sureClickListener;

    public QuitAppDialogBuilder(Context context) {
        this.context = context;
    }

    public QuitAppDialogBuilder setSureOnClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_quit_app, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        layout.findViewById(R.id.tv_dialog_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        layout.findViewById(R.id.tv_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureClickListener != null) {
                    sureClickListener.onClick(v);
                }
                dialog.cancel();
            }
        });
        return dialog;
    }
}
