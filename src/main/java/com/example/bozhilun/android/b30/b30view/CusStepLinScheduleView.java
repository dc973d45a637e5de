/*
 * Draws a row of 20 white rounded bars and paints the first 15 again in red on top, making a fixed
 * step-progress strip. onMeasure records the size and top padding, and drawViews uses them to size
 * every bar, so the layout needs a measure pass before onDraw.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CusStepLinScheduleView extends View{
    private static final String TAG = "CusStepLinScheduleView";
    private Paint allPaint;
    private Paint schedulePaint;
    private float mWidth,mHeight;

    /**
     * This constructor sets up both paints itself, as the view is built from code alone.
     */
    public CusStepLinScheduleView(Context context) {
        super(context);
        initPaint();
    }

    public CusStepLinScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CusStepLinScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        initPaint();
    }


    private void initPaint(){
        allPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        allPaint.setAntiAlias(true);
        allPaint.setColor(Color.WHITE);
        allPaint.setStyle(Paint.Style.FILL);
        allPaint.setStrokeWidth(2);

        schedulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        schedulePaint.setAntiAlias( true );
        schedulePaint.setColor(Color.RED);
        schedulePaint.setStyle(Paint.Style.FILL);

    }

    float paddValue;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = (float) getMeasuredWidth();
        mHeight = (float) getMeasuredHeight();
        // The top padding is used as the inset at both the top and bottom of each bar; dividing by
        // one leaves the int value unchanged.
        paddValue = getPaddingTop()/1;
        Log.e(TAG, "-----paddValue="+mWidth+"padd="+paddValue );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawViews(canvas);
    }


    private void drawViews(Canvas canvas)
    {
        // With the origin moved to the bottom edge, bar tops are negative: each bar spans y from
        // -mHeight+padding to -padding.
        canvas.translate(0, mHeight);
        canvas.save();
        // Bar i starts at 20 + i*(step+20) and is step wide; e.g. width 700 gives step 10, so bar
        // 0 spans 20..30 and bar 1 spans 50..60.
        float step = mWidth/70;

        // background bars, then the filled progress bars on top
        for (int i=0; i<20; i++){
            canvas.drawRoundRect(new RectF(20+i*step+20*i,-mHeight+paddValue,20+step+i*step+20*i,0-paddValue),
                    5,5,allPaint);
        }

        // Same geometry as the loop above, so the red bars exactly cover the first 15 white ones
        // and the last five stay white.
        for (int i=0; i<15; i++){
            canvas.drawRoundRect(new RectF(20+i*step+20*i,-mHeight+paddValue,20+step+i*step+20*i,0-paddValue),
                    5,5,schedulePaint);
        }

    }


}
