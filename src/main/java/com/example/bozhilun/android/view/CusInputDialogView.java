/*
 * Dialog built entirely in code, with no layout file: a title, a masked numeric field and two
 * buttons in a row. Both buttons report only through the listener set by
 * setCusInputDialogListener. If no listener is set, a click does nothing and the dialog stays
 * open.
 */
package com.example.bozhilun.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bozhilun.android.R;

/**
 * Asks for the watch's password: an input, cancel and confirm. Confirm hands the typed text to the
 * listener; the caller decides when to dismiss.
 */
public class CusInputDialogView extends Dialog {

    public interface CusInputDialogListener {
        void cusDialogCancle();

        void cusDialogSureData(String sureData);
    }

    private CusInputDialogListener cusInputDialogListener;

    public CusInputDialogView(Context context) {
        super(context);
        // 16 dp converted to pixels through the screen density; density 2.0 gives 32 px of padding
        // on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.input_watch_pwd);
        final EditText input = new EditText(context);
        // The number class with the password variation gives a digit keypad and masks each typed
        // character.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.cancle);
        Button sure = new Button(context);
        sure.setText(R.string.confirm);
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(title);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);
        // The null check lets the dialog be shown before any listener is attached.
        cancel.setOnClickListener(v -> {
            if (cusInputDialogListener != null) cusInputDialogListener.cusDialogCancle();
        });
        sure.setOnClickListener(v -> {
            // The text is trimmed before delivery, so an entry of only spaces arrives as an empty
            // string. No length or format check happens here.
            if (cusInputDialogListener != null) cusInputDialogListener.cusDialogSureData(input.getText().toString().trim());
        });
    }

    /**
     * The click lambdas read this field at click time, so a listener set or replaced after show
     * still receives the next click.
     */
    public void setCusInputDialogListener(CusInputDialogListener cusInputDialogListener) {
        this.cusInputDialogListener = cusInputDialogListener;
    }
}
