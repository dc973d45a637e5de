/*
 * Draws a faint full ring with a white arc over it for progress out of maxProgress, plus a text in
 * the centre. setProgress either jumps to the value or, when setScheduleDuring gave a positive
 * duration, runs a ValueAnimator that updates progress and redraws on each frame. stopAnim cancels
 * the running fill, and every setProgress calls it first, so two fills never run together.
 */
package com.example.bozhilun.android.b30.b30view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a manual measurement: it fills to progress/max, animated over the schedule duration
 * when one is set, and shows the given text in its middle (or the percent when the text is null).
 */
public class CustomCircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private float progress;
    private String tmpTxt;
    private long scheduleDuring;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setTmpTxt(String tmpTxt) {
        this.tmpTxt = tmpTxt;
        invalidate();
    }

    /** Duration in ms over which the next setProgress fills the ring. */
    public void setScheduleDuring(long scheduleDuring) {
        this.scheduleDuring = scheduleDuring;
    }

    public void setProgress(int target) {
        stopAnim();
        // A duration of 0 or less, which is the default, sets the value at once.
        if (scheduleDuring <= 0) {
            progress = target;
            invalidate();
            return;
        }
        // Each animated fill starts from 0, not from the current progress.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(scheduleDuring);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the filling where it is. */
    public void stopAnim() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring's box is the smaller side less one stroke width, so the 8dp stroke, centred on
        // the oval, stays inside the view.
        float stroke = DimenUtil.dp2px(getContext(), 8), size = Math.min(getWidth(), getHeight()) - stroke;
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // The arc starts at the top (-90 degrees) and runs clockwise, so progress 45 of max 90
        // sweeps 180 degrees; max is floored at 1 so that a 0 max cannot divide by zero.
        canvas.drawArc(oval, -90, 360 * progress / Math.max(1, maxProgress), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 6);
        // Without a text, the percent is rounded: 45 of 90 shows 50%.
        String txt = tmpTxt != null ? tmpTxt : Math.round(100 * progress / Math.max(1, maxProgress)) + "%";
        canvas.drawText(txt, getWidth() / 2f - DimenUtil.getTextWidth(paint, txt) / 2f,
                getHeight() / 2f + DimenUtil.measureTextHeight(paint) / 4, paint);
    }
}
