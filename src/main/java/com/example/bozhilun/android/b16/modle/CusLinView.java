/*
 * Paints four coloured bands across the middle third of the view and, when a positive value is
 * set, a black dot at that value's position.
 */
package com.example.bozhilun.android.b16.modle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The BMI scale: a line of four coloured ranges (under 18.5, 24, 28, above) with a mark at the
 * value.
 */
public class CusLinView extends View {

    /**
     * MIN and MAX set the value range spread across the width. Each BOUNDS entry is where one band
     * ends; the last band runs to the right edge.
     */
    private static final float MIN = 10f, MAX = 40f;
    private static final float[] BOUNDS = {18.5f, 24f, 28f};
    private static final int[] COLORS = {Color.rgb(0x64, 0xB5, 0xF6), Color.rgb(0x4C, 0xAF, 0x50),
            Color.rgb(0xFF, 0xC1, 0x07), Color.rgb(0xF4, 0x43, 0x36)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public CusLinView(Context context) {
        this(context, null);
    }

    public CusLinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    private float xOf(float v) {
        // Clamps the value to 10..40 and maps it linearly onto the width. With width 300, 18.5
        // lands at 300 * 8.5 / 30 = 85, 24 at 140 and 28 at 180. A value of 45 clamps to 40 and
        // lands at 300.
        return getWidth() * (Math.max(MIN, Math.min(MAX, v)) - MIN) / (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() / 3f, bottom = getHeight() * 2 / 3f, from = 0;
        for (int i = 0; i < COLORS.length; i++) {
            float to = i < BOUNDS.length ? xOf(BOUNDS[i]) : getWidth();
            paint.setColor(COLORS[i]);
            canvas.drawRect(from, top, to, bottom, paint);
            from = to;
        }
        // A value of 0 or below, including the initial 0, draws no dot; the dot's radius is a
        // quarter of the height.
        if (value > 0) {
            paint.setColor(Color.BLACK);
            canvas.drawCircle(xOf(value), getHeight() / 2f, getHeight() / 4f, paint);
        }
    }
}
