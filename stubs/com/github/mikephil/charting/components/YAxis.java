// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.components;

/** A value axis on the left or right side. Without a fixed minimum it starts at zero for positive data. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private boolean inverted;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() { return dependency; }
    public boolean isInverted() { return inverted; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0) range = Math.max(1f, Math.abs(dataMax));
        // The axis minimum never goes above zero here; the library's 3.0 YAxis pads 10% below the
        // data minimum instead.
        super.calculate(Math.min(0f, dataMin - range * 0.1f), dataMax + range * 0.1f);
    }
}
