/*
 * Draws one blood pressure bar per list entry against a fixed 0 to 200 scale, with the entry's
 * time label along the bottom. setxVSize only sets the minimum number of slots and does not
 * redraw, so it must be called before setResultMapData, which does redraw.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.bozhilun.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Blood pressure readings of a day: each entry maps a time label to {low: high}; each reading is
 * a vertical bar from low to high pressure in its slot, with its time under it. The x axis has
 * xVSize slots (at least one per reading).
 */
public class CusB30CusBloadView extends View {

    private static final int MAX_BP = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Map<String, Map<Integer, Integer>>> resultMapData = new ArrayList<>();
    private int xVSize;

    public CusB30CusBloadView(Context context) {
        this(context, null);
    }

    public CusB30CusBloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DimenUtil.dp2px(context, 10f));
    }

    public void setxVSize(int xVSize) {
        this.xVSize = xVSize;
    }

    public void setResultMapData(List<Map<String, Map<Integer, Integer>>> resultMapData) {
        this.resultMapData = resultMapData == null ? new ArrayList<Map<String, Map<Integer, Integer>>>() : resultMapData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        if (resultMapData.isEmpty()) {
            String txt = getResources().getString(R.string.nodata);
            canvas.drawText(txt, getWidth() / 2f - DimenUtil.getTextWidth(paint, txt) / 2f, getHeight() / 2f, paint);
            return;
        }
        // Entries fill the slots by list position: with xVSize 48 and 3 entries, the bars sit in
        // the first 3 of 48 slots.
        int slots = Math.max(xVSize, resultMapData.size());
        float slot = getWidth() / (float) slots, labelHeight = DimenUtil.measureTextHeight(paint);
        // One text height is kept free at the bottom for the time labels.
        float chartHeight = getHeight() - labelHeight;
        for (int i = 0; i < resultMapData.size(); i++) {
            for (Map.Entry<String, Map<Integer, Integer>> reading : resultMapData.get(i).entrySet()) {
                float x = slot * i + slot / 2;
                for (Map.Entry<Integer, Integer> bp : reading.getValue().entrySet()) {
                    // Values are clamped at 200 and measured down from the top: with chartHeight
                    // 200, low 80 gives y 120 and high 120 gives y 80.
                    float low = chartHeight * (1 - Math.min(bp.getKey(), MAX_BP) / (float) MAX_BP);
                    float high = chartHeight * (1 - Math.min(bp.getValue(), MAX_BP) / (float) MAX_BP);
                    paint.setColor(Color.rgb(0xFF, 0x70, 0x43));
                    // Taking the min and max of the two y values draws the bar the right way up
                    // even when low and high are swapped.
                    canvas.drawRect(x - slot / 4, Math.min(low, high), x + slot / 4, Math.max(low, high), paint);
                }
                paint.setColor(Color.WHITE);
                canvas.drawText(reading.getKey(), x - DimenUtil.getTextWidth(paint, reading.getKey()) / 2f, getHeight(), paint);
            }
        }
    }
}
