/*
 * Draws a day of values as dots on a fixed grid of slots, using only a list of integers and a few
 * drawing settings. setRateDataList takes any list as it is, while setHalfHourRates first spreads
 * timed records into 48 half-hour slots. Every setter redraws. onDraw first looks for any value
 * above 0 and, when there is none, centres the no-data text instead.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Heart rate (or any value) chart of a day. Values are spread over the width: 48 half-hour slots,
 * or one slot per value for the W35 lists. A value of 0 is a slot without data. The height is
 * scaled to the max value. Points are drawn as dots, joined by a line when setCanvasBeanLin(true).
 */
public class B30CusHeartView extends View {

    private static final int DAY_SLOTS = 48;

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> rateDataList = new ArrayList<>();
    private int maxHeartValue = 200;
    private boolean canvasBeanLin;
    private boolean isW35Heart;
    private float radioStroke = 3f;

    public B30CusHeartView(Context context) {
        this(context, null);
    }

    public B30CusHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public B30CusHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DimenUtil.dp2px(context, 1.5f));
        emptyPaint.setColor(Color.WHITE);
        emptyPaint.setTextSize(DimenUtil.dp2px(context, 14f));
    }

    public void setRateDataList(List<Integer> rateDataList) {
        this.rateDataList = rateDataList == null ? new ArrayList<Integer>() : rateDataList;
        invalidate();
    }

    /**
     * A day's half-hour rates, each in the slot of its time (slots without one stay 0); returns
     * the last record with a rate, or null.
     */
    public CusVPHalfRateData setHalfHourRates(List<CusVPHalfRateData> rates) {
        // Starts from 48 zeros, so slots with no record stay empty and are skipped when drawn.
        List<Integer> slots = new ArrayList<>(Collections.nCopies(DAY_SLOTS, 0));
        CusVPHalfRateData last = null;
        for (int i = 0; rates != null && i < rates.size(); i++) {
            CusVPHalfRateData d = rates.get(i);
            String[] hm = d.getTime().split(":");
            // The time is read as H:mm, and its minutes of the day divided by 30 give the slot:
            // "13:45" is 825 minutes, so slot 27. When two records fall in one half hour, the
            // later one in the list is kept.
            int slot = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) / 30;
            // A slot of 48 or more, which a time past 23:59 would give, is dropped so the list
            // keeps 48 entries.
            if (slot < DAY_SLOTS) slots.set(slot, d.getRateValue());
            // last follows list order, not time, and skips zero rates, so it is the final record
            // in the list that has a reading.
            if (d.getRateValue() > 0) last = d;
        }
        setRateDataList(slots);
        return last;
    }

    public void setMaxHeartValue(int maxHeartValue) {
        this.maxHeartValue = maxHeartValue;
        invalidate();
    }

    public void setCanvasBeanLin(boolean canvasBeanLin) {
        this.canvasBeanLin = canvasBeanLin;
        invalidate();
    }

    public void setW35Heart(boolean isW35Heart) {
        this.isW35Heart = isW35Heart;
        invalidate();
    }

    /** Dot radius in dp. */
    public void setRadioStroke(float radioStroke) {
        this.radioStroke = radioStroke;
        invalidate();
    }

    public void setNoDataColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    private boolean hasData() {
        for (Integer v : rateDataList) if (v != null && v > 0) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight();
        if (!hasData()) {
            String txt = getResources().getString(R.string.nodata);
            canvas.drawText(txt, width / 2 - DimenUtil.getTextWidth(emptyPaint, txt) / 2f,
                    height / 2 + DimenUtil.measureTextHeight(emptyPaint) / 4, emptyPaint);
            return;
        }
        // A W35 list is spread over exactly its own length; other lists get at least 48 slots, so
        // a short list still keeps half-hour widths.
        int slots = isW35Heart ? rateDataList.size() : Math.max(DAY_SLOTS, rateDataList.size());
        float slotWidth = width / slots, radius = DimenUtil.dp2px(getContext(), radioStroke);
        // A max of 0 or less becomes 1, which keeps the division below defined.
        int max = maxHeartValue > 0 ? maxHeartValue : 1;
        Path path = new Path();
        boolean started = false;
        for (int i = 0; i < rateDataList.size(); i++) {
            Integer v = rateDataList.get(i);
            if (v == null || v <= 0) continue;
            float x = slotWidth * i + slotWidth / 2;
            // y keeps one radius of margin at the top and bottom, and values above max sit at the
            // top: with height 100, radius 3 and max 200, a value of 100 gives 100 - 3 - 94 * 0.5
            // = 50.
            float y = height - radius - (height - 2 * radius) * Math.min(v, max) / max;
            canvas.drawCircle(x, y, radius, pointPaint);
            // The path starts at the first dot and runs on to each following dot, so a straight
            // line crosses empty slots instead of breaking at them.
            if (!started) path.moveTo(x, y);
            else path.lineTo(x, y);
            started = true;
        }
        if (canvasBeanLin) canvas.drawPath(path, linePaint);
    }
}
