/*
 * Draws a square clock dial with hour and minute hands for a given time. setTime and
 * setHourSelected store their value and invalidate. onDraw then rebuilds the whole face from those
 * fields with one shared Paint, so each drawing step sets the stroke width and colour it needs.
 */
package com.example.bozhilun.android.h9.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The watch face while its hands are set right: a dial with the hour and minute hands, the hand
 * being moved drawn in the accent colour.
 */
public class H9CorrectionTimeView_Change extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int hour, minute;
    private boolean hourSelected = true;

    public H9CorrectionTimeView_Change(Context context) {
        this(context, null);
    }

    public H9CorrectionTimeView_Change(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Shows the hands at the given time. */
    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    /** Marks the hour hand (true) or the minute hand as the one being moved. */
    public void setHourSelected(boolean hourSelected) {
        this.hourSelected = hourSelected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 200 dp against the width spec. The height is resolved against that width, so
        // the view stays square unless its parent forces another height.
        int size = resolveSize((int) (200 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 90% of half the shorter side, so the ring's stroke stays inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        // The hour hand moves between hours: at 3:30 it sits at (3 + 30/60) × 30 = 105 degrees,
        // and an hour of 15 wraps to 3 through the modulo. A minute of 30 puts the minute hand at
        // 180 degrees.
        drawHand(canvas, cx, cy, r * 0.5f, (hour % 12 + minute / 60f) * 30, hourSelected, r / 12);
        drawHand(canvas, cx, cy, r * 0.8f, minute * 6, !hourSelected, r / 20);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float len, float degrees, boolean selected, float width) {
        // The angles count clockwise from 12 o'clock, while the canvas measures from the positive
        // x axis with y growing downward; subtracting 90 degrees puts 0 at the top.
        double a = Math.toRadians(degrees - 90);
        paint.setStrokeWidth(width);
        paint.setColor(selected ? Color.rgb(0xFF, 0x70, 0x43) : Color.BLACK);
        canvas.drawLine(cx, cy, cx + (float) (len * Math.cos(a)), cy + (float) (len * Math.sin(a)), paint);
    }
}
