/*
 * Touch column split into equal slots, one for each entry of INDEXES. onTouchEvent maps the
 * finger's y to a slot, updates touched, the optional TextView and the optional listener, and then
 * invalidates. onDraw reads touched to highlight that slot. Both optional parts may be attached in
 * any order, or not at all.
 */
package com.example.bozhilun.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z and # column beside a contact list: touching a letter shows it in the given TextView
 * and tells the listener; releasing hides the TextView.
 */
public class IndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String tag);
    }

    /**
     * Array order fixes the slots from top to bottom. Touch mapping and drawing both divide by
     * INDEXES.length, so changing the array rescales both together.
     */
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView selectedIndexTextView;
    private OnIndexChangedListener onIndexChangedListener;
    /**
     * -1 means no finger is down, so onDraw highlights nothing.
     */
    private int touched = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectedIndexTextView(TextView textView) {
        selectedIndexTextView = textView;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        onIndexChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Proportional mapping: with a height of 540 and y at 100, 100/540*27 truncates to 5, the
        // F slot.
        int index = (int) (event.getY() / getHeight() * INDEXES.length);
        // Dragging above or below the view gives an index out of range, and clamping pins it to A
        // or #.
        index = Math.max(0, Math.min(INDEXES.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slot updates the views and notifies, so a MOVE within one
                // letter does not fire the listener again and again.
                if (index != touched) {
                    touched = index;
                    if (selectedIndexTextView != null) {
                        selectedIndexTextView.setText(INDEXES[index]);
                        selectedIndexTextView.setVisibility(VISIBLE);
                    }
                    if (onIndexChangedListener != null) onIndexChangedListener.onIndexChanged(INDEXES[index]);
                    invalidate();
                }
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events come
                // here.
                return true;
            default:
                // UP, CANCEL and every other action end the selection: the highlight clears and
                // the popup text hides.
                touched = -1;
                if (selectedIndexTextView != null) selectedIndexTextView.setVisibility(GONE);
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight() / (float) INDEXES.length;
        // The text size is 80% of the slot height or of the width, whichever is smaller, so
        // letters fit both ways.
        paint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < INDEXES.length; i++) {
            paint.setColor(i == touched ? Color.rgb(0x25, 0x94, 0xEE) : Color.DKGRAY);
            // Center-aligned at half the width; putting the baseline at three quarters of the slot
            // roughly centers each letter vertically.
            canvas.drawText(INDEXES[i], getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }
}
