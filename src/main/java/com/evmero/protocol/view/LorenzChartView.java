/*
 * Draws a scatter chart of successive values: updateData turns a list of HRVOriginData into a
 * double array through HrvScoreUtil, and each dot plots one value against the next, on axes
 * labelled RRN(ms) and RRN+1(ms). onMeasure records the size and asks for a 4:3 box; onDraw
 * renders axes and dots into an off-screen bitmap, then copies it to the screen. drawAxes must run
 * before the dots because it recomputes the margin they are scaled with.
 */
package com.evmero.protocol.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.util.HrvScoreUtil;

import java.util.List;

public class LorenzChartView extends View {
    private static final String TAG = "LorenzChartView";
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    private Paint linePaint;
    private Paint textPaint;
    private Paint dotPaint;
    int lineWidth = 2;
    int dotSize = 1;

    int dotColor;
    int lineColor;
    int textColor = 0;
    private int viewWidth;
    private int viewHeight;
    Context mContext;
    /**
     * Starting value only; drawAxes overwrites it from the label width on every draw.
     */
    float margin = 20;

    /**
     * Null until updateData runs; drawContent then draws only the axes.
     */
    double[] lorenzData = null;

    public LorenzChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        dotColor = Color.parseColor("#ec1a3b");
        lineColor = Color.parseColor("#888888");
        textColor = Color.parseColor("#888888");
        initPaints();
    }


    private void drawPoints(Canvas canvas, double[] data) {
        int maxVaule = maxValue(data);
        // n values give n-1 dots, each value paired with the next: {800, 820, 790} gives (800,
        // 820) and (820, 790).
        for (int i = 0; i < data.length - 1; i++) {
            float fx = toPixelX(data[i], maxVaule);
            float fy = toPixelY(data[i + 1], maxVaule);
            canvas.drawCircle(fx, fy, dotSize, dotPaint);
        }

    }


    private int maxValue(double[] data) {
        // Starting at 2000 keeps the scale at least 2000 even when all values are smaller; a
        // larger value widens both axes, and the result is truncated to int.
        double max = 2000;
        for (double num : data) {
            if (num > max) {
                max = num;
            }
        }

        return (int) max;
    }

    private void drawContent(Canvas canvas) {
        // The white fill goes to the cache canvas field while axes and dots go to the parameter;
        // onDraw passes that same canvas, so everything lands in one bitmap and the previous frame
        // is wiped.
        cacheCanvas.drawColor(Color.WHITE);
        drawAxes(canvas);

        if (this.lorenzData != null && this.lorenzData.length > 0) {
            drawPoints(canvas, this.lorenzData);
        }


    }

    private float toPixelX(double value, int maxXValue) {
        // Width 1000, margin 96, max 2000 and value 800 give 96 + 0.4 * 808 = 419.2.
        return margin + (float) value / maxXValue * (viewWidth - margin * 2);
    }

    private float toPixelY(double value, int maxXValue) {
        // Screen y grows downward, so values rise from the bottom margin: height 750, margin 96,
        // max 2000 and value 820 give 750 - 96 - 0.41 * 558 = 425.22.
        return viewHeight - margin - (float) value / maxXValue * (viewHeight - margin * 2);
    }

    private void drawAxes(Canvas cavas) {
        Rect bounds = new Rect();
        textPaint.getTextBounds("2000", 0, 4, bounds);
        int w = bounds.width();
        int h = bounds.height();
        // For a label 80 px wide the margin becomes 96, so it follows the text size.
        margin = w * 1.2f;


        cavas.drawText(2000 + "", 0, w, textPaint);
        cavas.save();
        // Rotating 90 degrees about the text anchor makes the y label run vertically; save and
        // restore keep the rotation off later drawing.
        cavas.rotate(90, w / 4, viewHeight / 2 - margin);
        cavas.drawText("RRN+1(ms)", w / 4, viewHeight / 2 - margin, textPaint);
        cavas.restore();

        cavas.drawText("0", w / 2, viewHeight - h, textPaint);
        cavas.drawText("RRN(ms)", margin + (viewWidth - margin * 2) / 2 - w / 2, viewHeight - h, textPaint);
        cavas.drawText(2000 + "", viewWidth - w, viewHeight - h, textPaint);

        cavas.drawLine(margin, viewHeight - margin, margin, margin, linePaint);
        cavas.drawLine(margin, viewHeight - margin, viewWidth - margin + margin, viewHeight - margin, linePaint);

        float xEnd = viewWidth - margin;
        float yEnd = margin;
        // Both axes share one scale, so this diagonal marks where a value equals the next one.
        cavas.drawLine(margin, viewHeight - margin, xEnd, yEnd, linePaint);
    }


    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setTextSize(35);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(1);
    }

    /**
     * 创建缓存位图和画布
     */
    private void ensureCache() {
        //目的位图尚未生成
        if (cacheBitmap == null) {
            // Created only on the first draw with the size known then and reused afterwards;
            // Bitmap.createBitmap throws if either size is zero.
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
    }

    /**
     * 调整布局大小
     */
    private void adjustLayoutSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = viewWidth;
        // Integer division runs first: width 1000 gives 750, and width 1001 also gives 750.
        params.height = (viewWidth / 4) * 3;
        setLayoutParams(params);
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureCache();
        // The cache is redrawn by this pass before it is shown, so the visible frame is what this
        // pass rendered.
        //画面内容绘制到目的画布
        drawContent(cacheCanvas);
        canvas.drawBitmap(cacheBitmap, 0, 0, new Paint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // viewHeight comes from this pass's spec, not from the 3:4 height requested here; that
        // height applies once the parent measures again after requestLayout.
        adjustLayoutSize();
        setMeasuredDimension(viewWidth, viewHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The paint setters do not invalidate, so a change shows on the next draw.
     */
    public void setDotColor(int color) {
        dotPaint.setColor(color);
    }

    public void setDotSize(int size) {
        this.dotSize = (int) dpToPx(size, mContext);
    }


    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(dpToPx(width, mContext));
    }


    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(int width) {
        textPaint.setTextSize(dpToPx(width, mContext));
    }

    private float dpToPx(float width, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The value is multiplied by densityDpi / 160. For example, at 480 dpi the factor is 3, so 6
        // becomes 18.
        float px = width * (metrics.densityDpi / 160f);
        return px;
    }

    public void updateData(List<HRVOriginData> oDatas) {

        HrvScoreUtil hrvScoreUtil = new HrvScoreUtil();
        lorenzData = hrvScoreUtil.getLorenData(oDatas);
        invalidate();

    }

}
