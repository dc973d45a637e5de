/*
 * Draws a sleep timeline as adjacent bars, each as wide as its segment's duration, with height and
 * color set by sleep stage, plus an optional vertical marker with a time label. Colors come from
 * styled attributes at construction. setW35SleepBeanList copies the segments and the total time
 * and then redraws. onDraw moves the origin to the bottom edge and draws either the segments or,
 * for an empty list, centered no-data text. setSeekBarSchdue and setTimeTxt set the marker's
 * position and label, and the marker is drawn only while isSeekBarShow is true.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠柱状图
 */
public class CusW35SleepView extends View {

    private static final String TAG = "CusW35SleepView";
    private Paint hightPaint, deepPaint, awakePaint, emptyPaint, linPaint;

    private int deepSleepColor, lightSleepColor, awakeSleepColor, noDataColor;
    private float width, height;
    private List<Integer> sleepResultList;
    private List<W35SleepBean.DetailsBean> w35SleepBeanList = new ArrayList<>();
    private int countTime;
    private float seekX = 50;

    private String timeTxt = "";

    private boolean isSeekBarShow = false;


    /**
     * This constructor has no attributes, so the default colors are used.
     */
    public CusW35SleepView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CusW35SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CusW35SleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Styleable index 0 is the awake color, 1 deep, 2 light and 3 no-data; each falls back to
        // the given default when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CusW35SleepView);
        deepSleepColor = array.getColor(1, Color.BLUE);
        lightSleepColor = array.getColor(2, Color.LTGRAY);
        awakeSleepColor = array.getColor(0, Color.YELLOW);
        noDataColor = array.getColor(3, Color.WHITE);
        array.recycle();
        initPaint(context);
    }


    private void initPaint(Context context) {

        hightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hightPaint.setColor(lightSleepColor);
        hightPaint.setAntiAlias(true);
        hightPaint.setDither(true);
        hightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        hightPaint.setStrokeWidth(1);

        deepPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        deepPaint.setColor(deepSleepColor);
        deepPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        deepPaint.setAntiAlias(true);
        deepPaint.setDither(true);
        deepPaint.setStrokeWidth(1);

        awakePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        awakePaint.setColor(awakeSleepColor);
        awakePaint.setAntiAlias(true);
        awakePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        awakePaint.setDither(true);
        awakePaint.setStrokeWidth(1);

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(noDataColor);
        emptyPaint.setStrokeWidth(1);
        emptyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        emptyPaint.setTextSize(DimenUtil.dp2px(context, 14f));

        linPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linPaint.setColor(Color.WHITE);
        linPaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        Log.e(TAG, "-----width--1=" + width + "--=" + getWidth());
        height = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width is refreshed on a size change; height keeps the value from the last
        // onMeasure.
        width = getMeasuredWidth();
        Log.e(TAG, "-----width--2=" + width + "--=" + getWidth());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After this translate, y grows upward as negative values, so bars reach from 0 at the
        // bottom edge toward -height.
        canvas.translate(0, height);
        canvas.save();

        if (w35SleepBeanList.isEmpty()) {
            drawEmptyData(canvas);
        } else {
            drawSleepView(canvas);
        }
    }

    private void drawSleepView(Canvas canvas) {
        // sOne is pixels per time unit, and each segment's left edge is the running total before
        // it, so bars sit side by side; e.g. width 600 and countTime 300 give 2 px per unit, and
        // segments (type 1, 30) then (type 2, 60) give rects 0..60 at 100 dp and 60..180 at 60 dp.
        float sOne = width / countTime;
        float awakeAllTime = 0;
        for (int i = 0; i < w35SleepBeanList.size(); i++) {
            int type = w35SleepBeanList.get(i).getType();
            float sTwo = sOne * w35SleepBeanList.get(i).getTotalTime();
            awakeAllTime += sTwo;

            // Type 0 draws awake-colored at 140 dp, 1 light-colored at 100 dp, 2 deep-colored at
            // 60 dp; any other type still advances the running x without drawing, leaving a gap.
            if (type == 0) {
                canvas.drawRect(new RectF(awakeAllTime - sTwo, -dp2px(140), awakeAllTime, 0), awakePaint);
            } else if (type == 1) {
                canvas.drawRect(new RectF(awakeAllTime - sTwo, -dp2px(100), awakeAllTime, 0), hightPaint);
            } else if (type == 2) {
                canvas.drawRect(new RectF(awakeAllTime - sTwo, -dp2px(60), awakeAllTime, 0), deepPaint);
            }
        }

        if (isSeekBarShow) {
            // seekX is in the same time units as the segment durations, so the 5 px marker sits at
            // seekX*sOne and spans the full 140 dp height.
            canvas.drawRect(new RectF(seekX * sOne, -dp2px(140), seekX * sOne + 5, 0), linPaint);
            //设置时间
            linPaint.setTextSize(30);
            // The label side comes from comparing seekX with half the entry count (integer
            // division): left-aligned and offset sOne+10 to the right of the marker, otherwise
            // right-aligned and offset to its left.
            if (seekX <= w35SleepBeanList.size() / 2) {
                linPaint.setTextAlign(Paint.Align.LEFT);
            } else {
                linPaint.setTextAlign(Paint.Align.RIGHT);
            }

            canvas.drawText(timeTxt,
                    seekX <= (w35SleepBeanList.size() / 2) ? (seekX * sOne + sOne + 10) : (seekX * sOne - sOne - 10),
                    -dp2px(120), linPaint);
        }

    }

    private void drawEmptyData(Canvas canvas) {
        // The text is centered horizontally by subtracting half the width DimenUtil reports, and
        // vertically around -height/2, the middle after the translate in onDraw.
        canvas.drawText(getResources().getString(R.string.nodata), (float) width / 2 - (float) DimenUtil.getTextWidth(emptyPaint, getResources().getString(R.string.nodata)) / 2, -height / 2 + (float) DimenUtil.measureTextHeight(emptyPaint) / 2, emptyPaint);
    }


    public void setW35SleepBeanList(List<W35SleepBean.DetailsBean> w35SleepBeanList, int countTime) {
        // Entries are copied into the view's own list, so later changes to the caller's list don't
        // show until this is called again.
        this.w35SleepBeanList.clear();
        this.countTime = countTime;
        this.w35SleepBeanList.addAll(w35SleepBeanList);
        invalidate();
    }

    /**
     * 单位转换
     */
    public float dp2px(float value) {
        // The added 0.5 is kept in the float result, which is not rounded; e.g. density 3 turns
        // 140 dp into 420.5.
        final float scale = this.getResources().getDisplayMetrics().density;
        return (value * scale + 0.5f);
    }

    //是否显示滑动条
    public boolean isSeekBarShow() {
        return isSeekBarShow;
    }

    //设置是否显示滑动条（不刷新）
    public void setSeekBarShow(boolean seekBarShow) {
        // Unlike the two-argument overload, this does not call invalidate, so the change shows on
        // the next redraw.
        isSeekBarShow = seekBarShow;
    }

    //设置是否显示滑动条
    public void setSeekBarShow(boolean isSeekBarShow, int currentX) {
        this.isSeekBarShow = isSeekBarShow;
        invalidate();
    }

    //设置滑动条的位置
    public void setSeekBarSchdue(int currentX) {
        // The value is in time units and scaled by sOne in drawSleepView.
        this.seekX = currentX;
        invalidate();
    }

    //设置时间内容
    public void setTimeTxt(String timeTxt) {
        // There is no invalidate here, so new text shows on the next draw, e.g. after
        // setSeekBarSchdue.
        this.timeTxt = timeTxt;
    }
}
