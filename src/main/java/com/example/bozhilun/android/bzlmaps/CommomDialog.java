/*
 * Shows a confirm/cancel dialog from the dialog_commom layout and reports the user's choice to an
 * OnCloseListener. Text given through the constructors and the chained setters is kept in fields
 * and only applied to the views when onCreate runs initView, so the setters must be called before
 * the dialog is first shown. Touches outside the dialog do not cancel it.
 */
package com.example.bozhilun.android.bzlmaps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.bozhilun.android.R;

public class CommomDialog extends Dialog implements View.OnClickListener {


    private OnCloseListener listener;
    private String content;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    private Context mContext;
    private String title;
    private String positiveName;
    private String negativeName;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected CommomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    /**
     * Overloads rather than overrides Dialog.setTitle, so a String argument fills the layout's
     * title view at creation instead of the window title.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommomDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Empty or null labels and titles leave whatever text the layout defines.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm only notifies the listener and leaves the dialog open, so the listener must
            // dismiss it, while cancel dismisses after notifying. The constructors without a
            // listener argument set none, so with them confirm does nothing.
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
