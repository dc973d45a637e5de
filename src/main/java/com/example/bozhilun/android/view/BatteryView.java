/*
 * Draws a battery icon. setPower clamps and stores the level, and invalidate leads to onDraw,
 * which paints a white outline, a solid cap on the right and a fill whose width follows the level.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the power (0-100); red at 20 or less.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamping keeps the fill inside the outline: 130 becomes 100 and -5 becomes 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cap takes a tenth of the width. The stroke is a tenth of the height, but never below
        // one pixel.
        float w = getWidth(), h = getHeight(), cap = w / 10, stroke = Math.max(1f, h / 10);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, w - cap - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap, h / 3, w, h * 2 / 3, paint);
        paint.setColor(power <= 20 ? Color.RED : Color.rgb(0x4C, 0xAF, 0x50));
        float inner = w - cap - 2 * stroke;
        // The fill starts 1.5 strokes inside the outline. For example, with w=100 and h=40 the
        // stroke is 4, the cap 10 and inner 82, so at power 50 the fill runs from 6 to
        // 6+78*0.5=45.
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (inner - stroke) * power / 100f, h - stroke * 1.5f, paint);
    }
}
