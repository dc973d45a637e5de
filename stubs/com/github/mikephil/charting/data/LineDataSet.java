// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line: its mode, width, dash, circles and the optional fill below it. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    /**
     * Line width starts at 1 and circle radius at 4 here; the library starts them at 2.5 and 8.
     */
    private float lineWidth = 1f, circleRadius = 4f, formSize = 8f, formLineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255), fillColor = Color.rgb(140, 234, 255), fillAlpha = 85;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    private DashPathEffect dashPathEffect, highlightDashPathEffect, formLineDashEffect;
    private IFillFormatter fillFormatter;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    /**
     * Stored as given; the library clamps the width to 0..10 and converts dp to pixels.
     */
    public void setLineWidth(float widthDp) { this.lineWidth = widthDp; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radiusDp) { this.circleRadius = radiusDp; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { this.circleColor = color; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { this.fillColor = color; this.fillDrawable = null; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }
    public IFillFormatter getFillFormatter() { return fillFormatter; }
    public void setFillFormatter(IFillFormatter formatter) { this.fillFormatter = formatter; }
    public DashPathEffect getDashPathEffect() { return dashPathEffect; }
    public void setFormLineWidth(float widthDp) { this.formLineWidth = widthDp; }
    public float getFormLineWidth() { return formLineWidth; }
    public void setFormLineDashEffect(DashPathEffect effect) { this.formLineDashEffect = effect; }
    public DashPathEffect getFormLineDashEffect() { return formLineDashEffect; }
    public void setFormSize(float sizeDp) { this.formSize = sizeDp; }
    public float getFormSize() { return formSize; }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { this.highLightColor = color; }
    public DashPathEffect getDashPathEffectHighlight() { return highlightDashPathEffect; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        dashPathEffect = null;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
