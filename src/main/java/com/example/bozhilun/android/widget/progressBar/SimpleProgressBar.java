/*
 * Flat bar: setPercent stores a clamped fraction and invalidates, and onDraw paints a light gray
 * track over the whole view with a blue fill from the left.
 */
package com.example.bozhilun.android.widget.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled by a percent between 0 and 1.
 */
public class SimpleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;

    public SimpleProgressBar(Context context) {
        this(context, null);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        // Clamping makes 1.4 draw a full bar and any negative value draw an empty one.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x25, 0x94, 0xEE));
        // Drawn after the track so it sits on top; the width is the view width times the fraction,
        // so 200 px at 0.25 gives 50 px.
        canvas.drawRect(0, 0, getWidth() * percent, getHeight(), paint);
    }
}
