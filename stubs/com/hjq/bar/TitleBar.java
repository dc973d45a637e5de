// Stand-in for com.hjq.bar TitleBar (not served): a small working replacement, members the app calls only.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.bozhilun.android.R;

/** A bar with a left (back) text, a centred title and a right text; clicks go to the listener. */
public class TitleBar extends FrameLayout {
    private final TextView left, title, right;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String leftText = a.getString(R.styleable.TitleBar_leftTitle);
        // With no leftTitle attribute, a "<" text stands where the library shows a back-arrow
        // icon.
        left = text(leftText == null ? "<" : leftText, Gravity.START | Gravity.CENTER_VERTICAL);
        title = text(a.getString(R.styleable.TitleBar_title), Gravity.CENTER);
        right = text(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
        title.setTextSize(18);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLeftClick(TitleBar.this);
            }
        });
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTitleClick(TitleBar.this);
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRightClick(TitleBar.this);
            }
        });
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    private TextView text(CharSequence s, int gravity) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextColor(Color.BLACK);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setGravity(Gravity.CENTER);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        left.setText(text);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        right.setText(text);
        return this;
    }

    public TextView getRightView() {
        return right;
    }
}
