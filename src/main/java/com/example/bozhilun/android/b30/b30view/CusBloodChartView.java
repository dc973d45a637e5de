/*
 * Plots a two-series blood pressure chart on a custom view. Callers pass a list of SparseIntArray
 * entries to setBloodSourceList, and each entry becomes one evenly spaced column. The column's
 * first key is the high pressure reading and its first value is the low one. onMeasure records the
 * view size. onDraw moves the origin to the bottom edge, then either writes a no-data message or
 * draws a dot per reading and joins each series into a polyline.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import com.example.bozhilun.android.R;

import java.util.ArrayList;
import java.util.List;

public class CusBloodChartView extends View {

    private static final String TAG = "CusBloodChartView";

    public CusBloodChartView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    private float mCurrentWidth;
    private float width;
    private float height;
    /**
     * Dot radius of 3dp in pixels, taken from the display density when the view is constructed.
     */
    private float pointRadio = dp2px(3);

    public CusBloodChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private int heightPointColor;
    private int heightLinColor;
    private int lowPointColor;
    private int lowLinColor;

    /**
     * Reads the four colors from XML attributes, each defaulting to white. It must run before
     * initPaint, because the point paints copy these colors. The one-argument constructor passes
     * null attrs, so every color then takes its default.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CusBloodChartView);
        heightPointColor = typedArray.getColor(R.styleable.CusBloodChartView_bloodHeightPointColor, Color.WHITE);
        heightLinColor = typedArray.getColor(R.styleable.CusBloodChartView_bloodHeightLinColor, Color.WHITE);
        lowPointColor = typedArray.getColor(R.styleable.CusBloodChartView_bloodLowPointColor, Color.WHITE);
        lowLinColor = typedArray.getColor(R.styleable.CusBloodChartView_bloodLowLinColor, Color.WHITE);
        typedArray.recycle();
        //初始化画笔
        initPaint();

    }


    public CusBloodChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private Paint heightPointPain;
    private Paint lowPointPaint;
    private Paint emptyPaint;
    private Path heightLinPath;
    private Path lowLinPath;
    private Paint hLinPain;
    private Paint lowLinPain;
    private Paint datePaint;


    private void initPaint() {
        heightPointPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        heightPointPain.setStrokeWidth(1);
        heightPointPain.setStyle(Paint.Style.FILL_AND_STROKE);
        heightPointPain.setColor(heightPointColor);
        lowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowPointPaint.setStrokeWidth(1);
        lowPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lowPointPaint.setColor(lowPointColor);
        //空数据状态
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        emptyPaint.setColor(Color.WHITE);
        emptyPaint.setAntiAlias(true);
        emptyPaint.setStrokeWidth(1);
        //高压线的path路径
        heightLinPath = new Path();
        //低压线的path路径
        lowLinPath = new Path();

        //高压线的画笔
        hLinPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        hLinPain.setStyle(Paint.Style.STROKE);
        hLinPain.setStrokeWidth(2);
        hLinPain.setColor(Color.WHITE);
        hLinPain.setAntiAlias(true);
        //低压线的画笔
        lowLinPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowLinPain.setStyle(Paint.Style.STROKE);
        lowLinPain.setStrokeWidth(2);
        lowLinPain.setColor(Color.WHITE);
        lowLinPain.setAntiAlias(true);


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the bottom-left corner, so every y drawn below is negative and a
        // more negative y sits higher on screen.
        canvas.translate(0, height);
        canvas.save();
        //判断集合是否为空
        if (null == bloodSourceList || bloodSourceList.isEmpty()) {
            //如果是空
            drawEmptyTxt(canvas);
            return;
        }

        drawBloodDataChart(canvas);

    }

    /**
     * 画布显示数据
     */
    private void drawBloodDataChart(Canvas canvas) {

        //当前宽度
        this.mCurrentWidth = width / bloodSourceList.size();
        // Both paths are rebuilt on every draw, so they are cleared first to keep the previous
        // frame's points from being joined to the new ones.
        heightLinPath.reset();
        lowLinPath.reset();
        Log.e(TAG, "-----mCurrWidht=" + mCurrentWidth);

        //循环所有的点
        for (int i = 0; i < bloodSourceList.size(); i++) {
            //每一个key值
            SparseIntArray sparseIntArray = bloodSourceList.get(i);
            // Only the first pair of each entry is read, so every entry must hold at least one
            // pair.
            int keyAt = sparseIntArray.keyAt(0);
            int valueAt = sparseIntArray.valueAt(0);
            float x;
            // Each dot sits at the centre of its slot, and the first-entry branch gives the same
            // value as the general formula. With width 700 and 7 entries the slot is 100, so x
            // runs 50, 150, ..., 650.
            if (i == 0) {
                x = mCurrentWidth / 2;
            } else {
                x = mCurrentWidth * i + mCurrentWidth / 2;
            }
            // A reading of 140 maps to 80% of the view height, and every dot is lifted 5dp above
            // the bottom. With height 280, a reading of 120 gives 120 × 1.6 = 192, so hy is -192
            // minus 5dp.
            float hy = -keyAt * (height * 0.8f / 140) - dp2px(5);
            canvas.drawCircle(
                    x,
                    hy,
                    pointRadio, heightPointPain);
            float ly = -valueAt * (height * 0.8f / 140) - dp2px(5);
            canvas.drawCircle(
                    x,
                    ly,
                    pointRadio, lowPointPaint);
            // The first entry starts each path and later entries extend it, giving one polyline
            // per series in list order.
            if (i == 0) {
                heightLinPath.moveTo(x, hy);
                lowLinPath.moveTo(x, ly);
            } else {
                heightLinPath.lineTo(x, hy);
                lowLinPath.lineTo(x, ly);
            }
        }

        //连接两点
        canvas.drawPath(heightLinPath, hLinPain);

        //连接两点
        canvas.drawPath(lowLinPath, lowLinPain);
    }

    /**
     * 显示空字体
     */
    private void drawEmptyTxt(Canvas canvas) {

        String dataTxt = getResources().getString(R.string.nodata);
        // The baseline is half the height up from the bottom edge, pushed down by half the text
        // height so the text sits near the vertical middle.
        canvas.drawText(dataTxt, width / 2 -
                        DimenUtil.getTextWidth(
                                emptyPaint,
                                getResources().getString(R.string.nodata)),
                -height / 2 + DimenUtil.measureTextHeight(emptyPaint) / 2,
                emptyPaint);
    }


    /**
     * Readings in draw order. The setter copies into this list rather than keeping the caller's
     * list.
     */
    private ArrayList<SparseIntArray> bloodSourceList = new ArrayList<>();

    /**
     * Returns the live internal list, so edits made through it appear only after the view is next
     * invalidated.
     */
    public ArrayList<SparseIntArray> getBloodSourceList() {
        return bloodSourceList;
    }

    /**
     * Replaces all readings with a copy of the given list, which must be non-null, and schedules a
     * redraw. postInvalidate allows this to be called from a non-UI thread.
     */
    public void setBloodSourceList(List<SparseIntArray> bloodSourceList) {
        this.bloodSourceList.clear();

        this.heightLinPath.reset();
        this.lowLinPath.reset();
        this.bloodSourceList.addAll(bloodSourceList);
        this.postInvalidate();
    }

    private ArrayList<String> bpXList = new ArrayList<>();

    public ArrayList<String> getBpXList() {
        return bpXList;
    }

    public void setBpXList(ArrayList<String> bpXList) {
        this.bpXList.clear();
        this.bpXList.addAll(bpXList);
    }

    /**
     * Converts density-independent pixels to raw pixels using the current display metrics.
     */
    protected float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }
}
