/*
 * Draws a horizontal gauge of three rounded bars, orange, green and red, that fill the lower half
 * of the view from left to right. onMeasure stores the measured size in mWidth and mHeight, and
 * onDraw passes the canvas to drawViews, which takes every segment's bounds and corner radius from
 * those two values.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CusNewUIHomeSpo2ProgressView extends View {

    private Paint backPaint,indicatorPaint;
    private float mWidth,mHeight;
    private float spo2Value = 50;

    public CusNewUIHomeSpo2ProgressView(Context context) {
        super(context);
        initPaint(context);
    }

    public CusNewUIHomeSpo2ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CusNewUIHomeSpo2ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * backPaint gets no color here because drawViews sets it before each segment, so one paint
     * draws all three bars.
     */
    private void initPaint(Context context){

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setAntiAlias( true );
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backPaint.setStrokeWidth(5f);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setStrokeWidth(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawViews(canvas);
    }

    private void drawViews(Canvas canvas) {
        float halfHeigh = mHeight/2;

        //back ground view: three colored segments in the lower half
        backPaint.setColor(Color.parseColor("#FFA200"));
        // Each segment spans y from half height to full height, with a corner radius of a quarter
        // of the height and 5 px gaps; e.g. width 400 and height 40 give orange 10..100, green
        // 105..300 and red 305..400 over y 20..40, with radius 10.
        canvas.drawRoundRect(new RectF(10, halfHeigh, mWidth/4, mHeight), halfHeigh/2, halfHeigh/2, backPaint);
        backPaint.setColor(Color.parseColor("#04D285"));
        canvas.drawRoundRect(new RectF(mWidth/4 + 5, halfHeigh, mWidth*3/4, mHeight), halfHeigh/2, halfHeigh/2, backPaint);
        backPaint.setColor(Color.parseColor("#EF3535"));
        canvas.drawRoundRect(new RectF(mWidth*3/4+5, halfHeigh, mWidth, mHeight), halfHeigh/2, halfHeigh/2, backPaint);

    }
}
