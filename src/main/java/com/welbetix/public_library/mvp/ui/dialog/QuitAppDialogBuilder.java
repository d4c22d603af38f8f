package com.welbetix.public_library.mvp.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.welbetix.public_library.R;

/**
 * Asks whether to quit the app: CancelAccountDialogBuilder's dialog on dialog_quit_app (a cancel button tv_dialog_not
 * and a sure button tv_dialog_yes; the sure listener runs, then the dialog closes; touching outside
 * does not close it).
 */
public class QuitAppDialogBuilder extends CancelAccountDialogBuilder {

    public QuitAppDialogBuilder(Context context) {
        super(context, R.style.CustomDialog, LayoutInflater.from(context).inflate(R.layout.dialog_quit_app, null));
    }
}
