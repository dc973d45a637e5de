// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Draws each data set as a line (straight, stepped or curved), with its fill, circles and highlight. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(s);
            int n = visibleCount(set);
            if (!set.isVisible() || n == 0) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = t.pixelX(e.getX()), y = t.pixelY(e.getY() * phaseY);
                // Every mode other than STEPPED and LINEAR, CUBIC_BEZIER included, gets midpoint
                // control points like the library's HORIZONTAL_BEZIER, so the set's cubic
                // intensity is ignored.
                if (i == 0) path.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) path.lineTo(x, y);
                else path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) drawFill(c, set, new Path(path), t, n);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            c.drawPath(path, paint);
            paint.setPathEffect(null);
            for (int i = 0; i < n; i++) drawPoint(c, set, set.getEntryForIndex(i), t);
            Highlight h = getHighlighted();
            // Only a vertical 1 dp line is drawn here, while the library also draws a horizontal
            // line and takes the set's highlight line width.
            if (h != null && h.getDataSetIndex() == s) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(dp(1));
                paint.setPathEffect(set.getDashPathEffectHighlight());
                float hx = t.pixelX(h.getX());
                c.drawLine(hx, mViewPortHandler.contentTop(), hx, mViewPortHandler.contentBottom(), paint);
                paint.setPathEffect(null);
            }
        }
    }

    private void drawFill(Canvas c, LineDataSet set, Path path, Transformer t, int n) {
        float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this)
                : getAxis(set.getAxisDependency()).getAxisMinimum();
        float y = t.pixelY(fillY);
        path.lineTo(t.pixelX(set.getEntryForIndex(n - 1).getX()), y);
        path.lineTo(t.pixelX(set.getEntryForIndex(0).getX()), y);
        path.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(path);
            Rect r = new Rect();
            mViewPortHandler.getContentRect().round(r);
            drawable.setBounds(r);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            c.drawPath(path, paint);
            paint.setAlpha(255);
        }
    }

    private void drawPoint(Canvas c, LineDataSet set, Entry e, Transformer t) {
        float x = t.pixelX(e.getX()), y = t.pixelY(e.getY() * phaseY);
        if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            c.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            // The hole is always white and half the circle radius, whereas the library uses the
            // set's own hole colour and hole radius.
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                c.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
            }
        }
        if (set.isDrawIconsEnabled() && e.getIcon() != null) {
            // Icons are forced into a 16 dp square, whereas the library draws them at their own
            // size, moved by the set's icon offset.
            int half = (int) dp(8);
            e.getIcon().setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            e.getIcon().draw(c);
        }
    }
}
