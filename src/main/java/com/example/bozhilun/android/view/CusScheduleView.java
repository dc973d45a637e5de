/*
 * Rounded progress bar. The two setters store the goal and the current value and invalidate.
 * onDraw paints a translucent white track across the whole view and then a solid white fill from
 * the left.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar that fills from the left by current/all (a goal or 100 %).
 */
public class CusScheduleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to 100, so without a goal the current value acts as a percent.
     */
    private float allScheduleValue = 100f;
    private float currScheduleValue;

    public CusScheduleView(Context context) {
        this(context, null);
    }

    public CusScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllScheduleValue(float allScheduleValue) {
        this.allScheduleValue = allScheduleValue;
        invalidate();
    }

    public void setCurrScheduleValue(float currScheduleValue) {
        this.currScheduleValue = currScheduleValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        paint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, paint);
        // A goal of zero or below gives no fill, which avoids dividing by zero. Otherwise the
        // ratio is clamped to 0..1; for example, 3000 of 8000 gives 0.375.
        float part = allScheduleValue <= 0 ? 0 : Math.max(0, Math.min(1, currScheduleValue / allScheduleValue));
        paint.setColor(Color.WHITE);
        // The fill is never narrower than the view is tall, so a tiny ratio still draws a full
        // round cap. With a zero ratio nothing is drawn over the track.
        if (part > 0) canvas.drawRoundRect(new RectF(0, 0, Math.max(getHeight(), getWidth() * part), getHeight()), r, r, paint);
    }
}
