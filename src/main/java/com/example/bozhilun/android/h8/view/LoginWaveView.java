/*
 * Draws a translucent white sine wave filled down to the bottom edge. While attached it shifts the
 * wave's phase through one full cycle every three seconds and redraws on every frame.
 */
package com.example.bozhilun.android.h8.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A decorative wave along the bottom of a header, moving while the view is shown.
 */
public class LoginWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private ValueAnimator animator;

    public LoginWaveView(Context context) {
        this(context, null);
    }

    public LoginWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new endless animator is made on every attach, and the detach below cancels it, so
        // frames stop once the view leaves the window.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), amp = h / 4;
        path.reset();
        path.moveTo(0, h);
        // One sine period spans the width, centred at half the height with a quarter-height
        // amplitude and sampled every 4 px. With w = 400 the point at x = 100 sits a quarter
        // period in, at sin(π/2 + phase).
        for (float x = 0; x <= w; x += 4) path.lineTo(x, h / 2 + amp * (float) Math.sin(x / w * 2 * Math.PI + phase));
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
