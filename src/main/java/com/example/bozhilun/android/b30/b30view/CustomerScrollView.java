/*
 * Measures and draws step bars from two parallel lists, the x labels and the {label: steps} maps;
 * the longer of the two sets the slot count. setxValues and setSourceList request a new layout
 * because the list length sets the width in onMeasure. onDraw then divides the measured width into
 * equal slots.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Step bars, one per entry of the source list ({label: steps}), scaled to the max value, with the
 * x labels under them. Slots are at least 40dp wide, so a long list makes the view wider than its
 * parent (placed in a HorizontalScrollView it scrolls).
 */
public class CustomerScrollView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue;
    private List<String> xValues = new ArrayList<>();
    private List<Map<String, Integer>> sourceList = new ArrayList<>();

    public CustomerScrollView(Context context) {
        this(context, null);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DimenUtil.dp2px(context, 10f));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setxValues(List<String> xValues) {
        this.xValues = xValues == null ? new ArrayList<String>() : xValues;
        requestLayout();
    }

    public void setSourceList(List<Map<String, Integer>> sourceList) {
        this.sourceList = sourceList == null ? new ArrayList<Map<String, Integer>>() : sourceList;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 40dp per slot, so 24 entries at density 2 want 80 * 24 = 1920 px; the view only ever
        // grows past what the parent measured, never shrinks below it.
        int wanted = DimenUtil.dp2px(getContext(), 40) * Math.max(xValues.size(), sourceList.size());
        setMeasuredDimension(Math.max(getMeasuredWidth(), wanted), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = Math.max(xValues.size(), sourceList.size());
        if (n == 0) return;
        float slot = getWidth() / (float) n, labelHeight = DimenUtil.measureTextHeight(paint);
        float chartHeight = getHeight() - labelHeight * 2;
        // A max of 0 or less, the default, becomes 1, and then every positive value draws a full
        // bar.
        int max = maxValue > 0 ? maxValue : 1;
        for (int i = 0; i < n; i++) {
            float x = slot * i + slot / 2;
            String label = i < xValues.size() ? xValues.get(i) : "";
            int value = 0;
            if (i < sourceList.size()) {
                // Each map gives its last iterated value, and its key becomes the label when no x
                // label covers this slot.
                for (Map.Entry<String, Integer> e : sourceList.get(i).entrySet()) {
                    value = e.getValue();
                    if (label.isEmpty()) label = e.getKey();
                }
            }
            // A text height stays free above the bars for the value and another below for the
            // label, which is why chartHeight is the view height less two text heights.
            float top = labelHeight + chartHeight * (1 - Math.min(value, max) / (float) max);
            paint.setColor(Color.rgb(0x88, 0xD7, 0x85));
            canvas.drawRect(x - slot / 4, top, x + slot / 4, labelHeight + chartHeight, paint);
            paint.setColor(Color.WHITE);
            String v = String.valueOf(value);
            canvas.drawText(v, x - DimenUtil.getTextWidth(paint, v) / 2f, top - 2, paint);
            canvas.drawText(label, x - DimenUtil.getTextWidth(paint, label) / 2f, getHeight(), paint);
        }
    }
}
