/*
 * Counts the text from start to end with a ValueAnimator. setDuration and setInteger or setFloat
 * must come before start, which builds a fresh animator from the values stored at that moment.
 * Each frame writes the value as a rounded whole number or with two decimals, and the last frame
 * calls the end listener if one is set.
 */
package com.example.bozhilun.android.h8.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * A text that counts up from a start number to an end number over the duration, then tells the
 * end listener.
 */
public class RiseNumberTextView extends AppCompatTextView implements IRaiseNumber {

    public interface EndListener {
        void onEndFinish();
    }

    private long duration = 1000;
    private float start, end;
    /**
     * Set by whichever of setInteger and setFloat ran last; both store into the same float fields.
     */
    private boolean isInteger = true;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setInteger(int start, int end) {
        this.start = start;
        this.end = end;
        isInteger = true;
    }

    @Override
    public void setFloat(float start, float end) {
        this.start = start;
        this.end = end;
        isInteger = false;
    }

    @Override
    public void setOnEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        final DecimalFormat format = new DecimalFormat("0.00");
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // In whole mode 49.6 shows "50". In float mode DecimalFormat uses the default
                // locale, so 3.5 shows "3.50" or "3,50".
                setText(isInteger ? String.valueOf(Math.round(value)) : format.format(value));
                if (animation.getAnimatedFraction() >= 1f && endListener != null) endListener.onEndFinish();
            }
        });
        animator.start();
    }
}
