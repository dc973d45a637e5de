// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and two y axes. It lays out the content rectangle, draws grid, axes,
 * the data (subclasses), values, legend, description and the marker of a tapped value.
 * Zoom and drag settings are kept; the chart always shows all its data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightTransformer);
    private Legend legend = new Legend();
    private Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51), gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    private boolean pinchZoom, doubleTapToZoom = true, drawGridBackground, highlightPerTap = true;
    private float extraLeft, extraTop, extraRight, extraBottom, visibleXRangeMaximum = Float.MAX_VALUE;
    protected float phaseX = 1f, phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        invalidate();
    }

    public T getData() { return mData; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
    }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = scaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    /**
     * The range is only stored and never read here. In MPAndroidChart it limits how much of the x
     * axis is visible at once, and the rest is reached by dragging. Here the chart always fits
     * every entry.
     */
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null) marker.setChartView(this);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Highlight getHighlighted() { return highlight; }

    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        highlight = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void animateX(int durationMillis) { animateXY(durationMillis, 0); }
    public void animateY(int durationMillis) { animateXY(0, durationMillis); }

    public void animateXY(int durationMillisX, int durationMillisY) {
        if (durationMillisX > 0) phaseAnimator(durationMillisX, true).start();
        if (durationMillisY > 0) phaseAnimator(durationMillisY, false).start();
    }

    private ValueAnimator phaseAnimator(int duration, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (x) phaseX = (float) a.getAnimatedValue();
                else phaseY = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    /** Half the room a bar needs beside its x value; 0 for lines. */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas c);

    /**
     * This body is empty, so child views never get a layout. MPAndroidChart's Chart lays out each
     * child over the chart's full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    protected static float dp(float v) {
        return Utils.convertDpToPixel(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calcAxes();
        layoutContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        drawXGrid(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(clip);
        drawXAxis(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    private void calcAxes() {
        float pad = xPadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        for (YAxisRenderer r : new YAxisRenderer[]{mAxisRendererLeft, mAxisRendererRight}) {
            YAxis.AxisDependency dep = r == mAxisRendererLeft ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (IDataSet<?> set : mData.getDataSets()) {
                if (set.getEntryCount() == 0 || set.getAxisDependency() != dep) continue;
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
            if (min > max) {
                min = mData.getYMin();
                max = mData.getYMax();
            }
            r.computeAxis(min, max);
            r.getTransformer().prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                    r.getAxis().getAxisMinimum(), r.getAxis().getAxisMaximum());
        }
        if (mAxisRendererLeft.getAxis() != mAxisLeft) mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        if (mAxisRendererRight.getAxis() != mAxisRight) mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mLeftTransformer.prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mRightTransformer.prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
    }

    private float labelWidth(AxisBase axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        paint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, paint.measureText(axis.getFormattedLabel(i)));
        return w + dp(axis.getXOffset());
    }

    private void layoutContent() {
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0;
        float legendRoom = legendShown() ? dp(Math.max(legend.getTextSize(), legend.getFormSize())) + dp(legend.getYOffset()) : 0;
        float top = dp(8) + dp(extraTop) + (mXAxis.isBottom() ? 0 : xLabels) + (legend.isAbove() ? legendRoom : 0);
        float bottom = dp(8) + dp(extraBottom) + (mXAxis.isBottom() ? xLabels : 0) + (legend.isAbove() ? 0 : legendRoom);
        float left = dp(8) + dp(extraLeft) + (mAxisRendererLeft.getAxis().getAxisDependency() == YAxis.AxisDependency.LEFT ? labelWidth(mAxisRendererLeft.getAxis()) : 0);
        float right = dp(8) + dp(extraRight) + (mAxisRendererRight.getAxis().getAxisDependency() == YAxis.AxisDependency.RIGHT ? labelWidth(mAxisRendererRight.getAxis()) : 0);
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void drawXGrid(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mXAxis.getGridColor());
        paint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
        paint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (float v : mXAxis.mEntries) {
            float x = mLeftTransformer.pixelX(v);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
        }
        paint.setPathEffect(null);
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        float y = mXAxis.isBottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mXAxis.getAxisLineColor());
            paint.setStrokeWidth(Math.max(1f, dp(mXAxis.getAxisLineWidth())));
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mXAxis.getTextColor());
        paint.setTextSize(dp(mXAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float ty = mXAxis.isBottom() ? y + dp(mXAxis.getYOffset()) + paint.getTextSize() : y - dp(mXAxis.getYOffset());
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label != null) c.drawText(label, mLeftTransformer.pixelX(mXAxis.mEntries[i]), ty, paint);
        }
    }

    private void drawValues(Canvas c) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < visibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler),
                        t.pixelX(e.getX()), t.pixelY(e.getY() * phaseY) - dp(4), paint);
            }
        }
    }

    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    private boolean legendShown() {
        return legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE;
    }

    private void drawLegend(Canvas c) {
        if (!legendShown()) return;
        float size = dp(legend.getFormSize());
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.contentLeft();
        float y = legend.isAbove() ? dp(4) : getHeight() - dp(4) - size;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + size / 2, y + size / 2, size / 2, paint);
            else if (legend.getForm() == Legend.LegendForm.LINE) c.drawRect(x, y + size / 2 - dp(1), x + size, y + size / 2 + dp(1), paint);
            else if (legend.getForm() != Legend.LegendForm.EMPTY) c.drawRect(x, y, x + size, y + size, paint);
            paint.setColor(legend.getTextColor());
            c.drawText(set.getLabel(), x + size + dp(4), y + size, paint);
            x += size + dp(12) + paint.measureText(set.getLabel());
        }
    }

    private void drawDescription(Canvas c) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(description.getTextColor());
        paint.setTextSize(dp(description.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(description.getText(), getWidth() - dp(description.getXOffset()), getHeight() - dp(description.getYOffset()), paint);
    }

    private void drawMarker(Canvas c) {
        if (marker == null || highlight == null) return;
        Entry e = entryFor(highlight);
        if (e == null) return;
        marker.refreshContent(e, highlight);
        Transformer t = getTransformer(mData.getDataSetByIndex(highlight.getDataSetIndex()).getAxisDependency());
        marker.draw(c, t.pixelX(e.getX()), t.pixelY(e.getY()));
    }

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** The value nearest to a touch: nearest x first, then nearest y in pixels. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        // No distance limit is applied, so a touch anywhere on a non-empty chart selects the
        // nearest entry. MPAndroidChart returns no highlight when the nearest value is farther
        // than the chart's maximum highlight distance, which defaults to 500dp.
        if (isEmpty()) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(t.pixelX(e.getX()) - px), dy = Math.abs(t.pixelY(e.getY()) - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    /**
     * Only a finished tap is handled, and only to toggle the highlight. MPAndroidChart's touch
     * listener also drags, pinch-zooms, double-tap-zooms and flings. That is why the drag, scale,
     * pinch-zoom and double-tap settings stored above change nothing in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && highlight != null && h.getX() == highlight.getX()
                    && h.getDataSetIndex() == highlight.getDataSetIndex();
            highlight = same ? null : h;
            if (selectionListener != null) {
                if (highlight == null) selectionListener.onNothingSelected();
                else selectionListener.onValueSelected(entryFor(highlight), highlight);
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
