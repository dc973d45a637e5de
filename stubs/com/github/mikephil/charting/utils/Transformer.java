// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.utils;

/** Maps data values to pixels inside the content rectangle of its ViewPortHandler. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xMax = 1f, yMin, yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1f;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1f;
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / (xMax - xMin) * viewPortHandler.contentWidth();
    }

    /**
     * Larger values always go higher; unlike the library, an inverted YAxis is not flipped here.
     */
    public float pixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / (yMax - yMin) * viewPortHandler.contentHeight();
    }

    public float valueX(float px) {
        return xMin + (px - viewPortHandler.contentLeft()) / Math.max(1f, viewPortHandler.contentWidth()) * (xMax - xMin);
    }
}
