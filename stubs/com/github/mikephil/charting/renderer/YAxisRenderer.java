// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a y axis (line, grid, labels) beside the content rectangle of its ViewPortHandler. */
public class YAxisRenderer {
    protected final ViewPortHandler viewPortHandler;
    protected final YAxis axis;
    protected final Transformer transformer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis axis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.axis = axis;
        this.transformer = transformer;
    }

    public YAxis getAxis() {
        return axis;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public void computeAxis(float min, float max) {
        axis.calculate(min, max);
    }

    public void renderGridLines(Canvas c) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || viewPortHandler.contentWidth() <= 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
        paint.setPathEffect(axis.getGridDashPathEffect());
        for (float v : axis.mEntries) {
            float y = transformer.pixelY(v);
            c.drawLine(viewPortHandler.contentLeft(), y, viewPortHandler.contentRight(), y, paint);
        }
        paint.setPathEffect(null);
    }

    public void renderAxisLine(Canvas c) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled() || viewPortHandler.contentWidth() <= 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(Math.max(1f, Utils.convertDpToPixel(axis.getAxisLineWidth())));
        float x = left() ? viewPortHandler.contentLeft() : viewPortHandler.contentRight();
        c.drawLine(x, viewPortHandler.contentTop(), x, viewPortHandler.contentBottom(), paint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || viewPortHandler.contentWidth() <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        paint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float off = Utils.convertDpToPixel(axis.getXOffset());
        float x = left() ? viewPortHandler.contentLeft() - off : viewPortHandler.contentRight() + off;
        // Labels always sit outside the content rectangle, right-aligned on the left axis; the
        // library can also draw them inside via YAxisLabelPosition, which this renderer does not
        // read.
        for (int i = 0; i < axis.mEntries.length; i++) {
            c.drawText(axis.getFormattedLabel(i), x, transformer.pixelY(axis.mEntries[i]) + paint.getTextSize() / 3, paint);
        }
    }

    private boolean left() {
        return axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }
}
