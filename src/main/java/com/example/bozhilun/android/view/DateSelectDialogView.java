/*
 * Date dialog built in code. With an instance you attach a listener through
 * setOnDateSelectListener and dismiss the dialog yourself. The static pick helper wires a listener
 * that dismisses first and then forwards the day, so a caller needs only one call.
 */
package com.example.bozhilun.android.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.example.bozhilun.android.R;

import java.util.Locale;

/**
 * Picks a day (not after today); confirm hands it to the listener as yyyy-MM-dd.
 */
public class DateSelectDialogView extends Dialog {

    public interface OnDateSelectListener {
        void selectDateStr(String dateStr);
    }

    private OnDateSelectListener onDateSelectListener;

    public DateSelectDialogView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker picker = new DatePicker(context);
        // Using the current time as the maximum date stops the user from picking a future day.
        picker.setMaxDate(System.currentTimeMillis());
        Button sure = new Button(context);
        sure.setText(R.string.confirm);
        root.addView(picker);
        root.addView(sure);
        setContentView(root);
        sure.setOnClickListener(v -> {
            if (onDateSelectListener != null) {
                // DatePicker months are zero-based, hence the +1. Locale.US keeps the digits
                // ASCII, so month index 0 and day 5 come out as -01-05.
                onDateSelectListener.selectDateStr(String.format(Locale.US, "%04d-%02d-%02d",
                        picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /** Shows a picker that closes on confirm and hands the day to the listener (the day screens' date text). */
    public static void pick(Context context, OnDateSelectListener listener) {
        DateSelectDialogView dialog = new DateSelectDialogView(context);
        // The lambda captures the local dialog. Dismissing before the listener runs closes the
        // dialog even if the listener throws or opens another screen.
        dialog.setOnDateSelectListener(day -> {
            dialog.dismiss();
            // listener is called with no null check, so pick needs a non-null listener.
            listener.selectDateStr(day);
        });
        dialog.show();
    }
}
