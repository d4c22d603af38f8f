/*
 * Builds a confirmation dialog for cancelling an account from an inflated layout and two optional
 * click callbacks. The shorter constructors chain down to the three-argument form: one supplies
 * the CustomDialog theme and the other inflates the dialog_cancel_account layout. The setters
 * store the callbacks, and build() attaches them to the yes and no texts.
 */
package com.welbetix.public_library.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.welbetix.public_library.R;

public class CancelAccountDialogBuilder {

    private Context context;
    private int themeResId;
    private View layout;

    /**
     * Either listener may stay null; both buttons still close the dialog.
     */
    private View.OnClickListener sureClickListener, cancelClickListener;

    public CancelAccountDialogBuilder(Context context) {
        this(context, R.style.CustomDialog);
    }

    public CancelAccountDialogBuilder(Context context, int themeResId) {
        this(context, themeResId, LayoutInflater.from(context).inflate(R.layout.dialog_cancel_account, null));
    }

    public CancelAccountDialogBuilder(Context context, int themeResId, View layout) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = layout;
    }

    /**
     * Both listener fields are read when a button is tapped, so a listener set after build() still
     * takes effect.
     */
    public CancelAccountDialogBuilder setSureOnClickListener(View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    public CancelAccountDialogBuilder setCancelOnClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * The stored layout view is added to each dialog returned, so build() should be called once
     * per builder, because a second call would add a view that already has a parent.
     */
    public Dialog build() {
        Dialog dialog = new Dialog(context, themeResId);
        dialog.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        // Taps outside the dialog do not close it. Each button runs its callback first and then
        // cancels the dialog.
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_dialog_not = (TextView) layout.findViewById(R.id.tv_dialog_not);
        TextView tv_dialog_yes = (TextView) layout.findViewById(R.id.tv_dialog_yes);
        tv_dialog_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelClickListener)
                    cancelClickListener.onClick(v);
                dialog.cancel();
            }
        });
        tv_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sureClickListener)
                    sureClickListener.onClick(v);
                dialog.cancel();
            }
        });


        return dialog;
    }

}
