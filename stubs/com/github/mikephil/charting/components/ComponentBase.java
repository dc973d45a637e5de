// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part has: shown or not, text colour and size (dp), offsets (dp). */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f, xOffset = 5f, yOffset = 5f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { this.textColor = color; }
    public float getTextSize() { return textSize; }
    /**
     * The size is kept in dp, without clamping. MPAndroidChart clamps it to 6 to 24 dp and
     * getTextSize returns pixels.
     */
    public void setTextSize(float sizeDp) { this.textSize = sizeDp; }
    public float getXOffset() { return xOffset; }
    public void setXOffset(float xOffset) { this.xOffset = xOffset; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }
}
