/*
 * Draws a horizontal heart-rate scale of five equal coloured bands with a caption under each. The
 * boundary values 119, 139, 159 and 179 are printed on the joints between bands, and a marker
 * image sits at the current value. Size is cached from the measure and size-change callbacks.
 * setHeartValue stores the value and invalidates, and onDraw paints the bands first and then the
 * marker on top. The marker position maps 0 to 199 linearly across the full width.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.bozhilun.android.R;

public class W35HeartScheduleView extends View {

    private static final String TAG = "W35HeartScheduleView";

    private float mWidth;
    private float mHeight;
    private float heartViewHeight;

    //图形画笔
    private Paint sourcePaint;
    private Paint txtPaint;
    private Paint descPaint;
    private Paint imgPaint;

    // 颜色
    private String[] colors = {"#50E9F7","#4FC2F8","#039BE6","#FF669F","#FF307E"};
    /**
     * Captions are read in the field initializer, which runs after the super constructor, so
     * getContext() is already available; each index matches the colour in colors.
     */
    private String[] txtStr = {
            getContext().getResources().getString(R.string.string_w35_heart_desc1),
            getContext().getResources().getString(R.string.string_w35_heart_desc2),
            getContext().getResources().getString(R.string.string_w35_heart_desc3),
            getContext().getResources().getString(R.string.string_w35_heart_desc4),
            getContext().getResources().getString(R.string.string_w35_heart_desc5)};
    //设置心率值
    private int heartValue;



    public W35HeartScheduleView(Context context) {
        super(context);
        initPaint(context);
    }

    public W35HeartScheduleView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initAttrs(context, attrs);
    }

    public W35HeartScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.W35HeartScheduleView);
        // Reads the first styleable attribute as a float and defaults to 45dp converted to pixels.
        // It only seeds the paint's stroke width, which drawSourceView later replaces with a
        // quarter of the view height.
        heartViewHeight = a.getFloat(0, DimenUtil.dp2px(context,45f));
        a.recycle();
        initPaint(context);
    }

    private void initPaint(Context context) {
        sourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sourcePaint.setAntiAlias(true);
        sourcePaint.setStrokeWidth(heartViewHeight);
        sourcePaint.setColor(Color.parseColor(colors[0]));

        txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setAntiAlias(true);
        txtPaint.setTextSize(DimenUtil.dp2px(context,10f));
        txtPaint.setColor(Color.WHITE);

        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setAntiAlias(true);
        descPaint.setColor(Color.BLACK);
        descPaint.setTextSize(DimenUtil.dp2px(context,12f));

        imgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imgPaint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSourceView(canvas);
        drawCurrSche(canvas, heartValue);
    }

    private void drawSourceView(Canvas canvas) {
        // Band thickness follows the view height: for a 200px-tall view, each band is a 50px line
        // centred at y=100.
        sourcePaint.setStrokeWidth(mHeight/4);
        float partWidht = mWidth/colors.length;
        // Starts at 99 and is raised by 20 before each boundary label, so bands 1 to 4 are
        // labelled 119, 139, 159 and 179 at their left edge, and the first band gets no label.
        int heartMaxValue = 99;
        for (int i = 0; i < colors.length; i++) {
            sourcePaint.setColor(Color.parseColor(colors[i]));
            canvas.drawLine(i*partWidht,mHeight/2,(i+1)*partWidht,mHeight/2,sourcePaint);
            // 区间分界处标注心率值
            if (i>0){
                heartMaxValue+=20;
                String heartValue = ""+heartMaxValue;
                // Centres the number horizontally on the boundary and moves its baseline down by
                // half the text height, so it sits roughly in the middle of the band line.
                canvas.drawText(heartValue, i*partWidht-DimenUtil.getTextWidth(txtPaint,heartValue)/2,mHeight/2+DimenUtil.measureTextHeight(txtPaint)/2, txtPaint);
            }
            // Each caption is centred under its band, with its baseline one text-height above the
            // bottom edge of the view.
            canvas.drawText(txtStr[i], i*partWidht+partWidht/2-DimenUtil.getTextWidth(descPaint, txtStr[i])/2,mHeight-DimenUtil.measureTextHeight(descPaint), descPaint);
        }
    }

    private void drawCurrSche(Canvas canvas,float currValue){
        // Uses the stored heartValue field with 199 as full scale; for example, a width of 398 and
        // a value of 100 give x=200. Values above 199 place the marker past the right edge.
        float cur = (mWidth)/199*heartValue;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_w35_scale);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        float x = cur-bitmapWidth/2;
        float y = 10;
        // The marker is centred horizontally on cur and scaled to run from y=10 down to the
        // bitmap's own height, so it is drawn 10px shorter than the image.
        RectF dstRectF = new RectF(x,y,cur+bitmapWidth/2,bitmapHeight);
        canvas.drawBitmap(bitmap,null,dstRectF,imgPaint);
    }

    public int getHeartValue() {
        return heartValue;
    }

    /**
     * Stores the value with no range check and requests a redraw so onDraw moves the marker.
     */
    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
        invalidate();
    }
}
