// Stand-in for Android-PickerView: TimePickerView, shown as an android DatePickerDialog; the
// submit button calls OnTimeSelectListener.onTimeSelect with the picked day.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private final String titleText;
    private final boolean outSideCancelable;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText,
                          String titleText, boolean outSideCancelable, Calendar date, Calendar startDate,
                          Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.titleText = titleText;
        this.outSideCancelable = outSideCancelable;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Opens at the Calendar given to setDate, read again on every show. */
    public void show() {
        Calendar initial = date != null ? date : Calendar.getInstance();
        dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                // The view argument is always null here; the real picker passes the view that was
                // clicked.
                listener.onTimeSelect(picked.getTime(), null);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, dialog);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
