// Stand-in for com.littlejie.circleprogress (not served): a small working replacement, members the app calls only.
package com.littlejie.circleprogress.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise by value/max, with the value written in its middle. */
public class CircleProgress extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float maxValue = 100f, value, shown;
    protected long animTime = 1000;
    private ValueAnimator animator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    /**
     * Only View attributes are read here; the library's CircleProgress also reads its own XML
     * attributes, such as value, max value and animation time.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float maxValue) { this.maxValue = maxValue; invalidate(); }
    public float getValue() { return value; }
    public long getAnimTime() { return animTime; }
    public void setAnimTime(long animTime) { this.animTime = animTime; }

    /** Sets the value (not below 0) and animates the drawing from the old one; the ring fills up to max. */
    public void setValue(float value) {
        this.value = Math.max(0, value);
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(shown, this.value);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                shown = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected float fraction() {
        return maxValue <= 0 ? 0 : Math.min(1f, shown / maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x25, 0x94, 0xEE));
        canvas.drawArc(oval, 135, 270 * fraction(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        canvas.drawText(String.valueOf(Math.round(shown)), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
