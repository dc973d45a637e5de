/*
 * Draws two chart views into a bitmap with native graphics and checks what was painted. draw()
 * lays a view out at exactly 360 by 200 pixels and paints it over a black bitmap; litPixels()
 * counts the pixels that are not black. A non-zero count, or one that differs from an empty
 * chart's, shows the data was drawn.
 */
package com.example.bozhilun.android.b30.b30view;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

    private static Bitmap draw(View view) {
        // Exact specs make the view take the bitmap's full size whatever its own measuring
        // prefers.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 200);
        Bitmap bitmap = Bitmap.createBitmap(360, 200, Bitmap.Config.ARGB_8888);
        // A black ground lets litPixels count only what the view painted.
        bitmap.eraseColor(Color.BLACK);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int litPixels(Bitmap bitmap) {
        int lit = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) if (bitmap.getPixel(x, y) != Color.BLACK) lit++;
        return lit;
    }

    @Test
    public void bloodChartBuiltInCodeDrawsItsReadings() {
        // the one-argument constructor (views built in code) must set up the paints too
        B30BloadDataView view = new B30BloadDataView(RuntimeEnvironment.getApplication());
        List<SparseIntArray> readings = new ArrayList<>();
        // Each pair keys the low value to the high value, one pair per date label.
        for (int[] bp : new int[][]{{80, 120}, {90, 140}, {70, 110}}) {
            SparseIntArray pair = new SparseIntArray();
            pair.append(bp[0], bp[1]);
            readings.add(pair);
        }
        view.updateView(readings, Arrays.asList("06-01", "06-02", "06-03"));
        // Any painted pixel passes.
        assertNotEquals(0, litPixels(draw(view)));
    }

    @Test
    public void heartChartDrawsOnlyWithValues() {
        B30CusHeartView view = new B30CusHeartView(RuntimeEnvironment.getApplication());
        // A black no-data colour blends into the ground, so an empty chart's count comes from its
        // other parts only.
        view.setNoDataColor(Color.BLACK);
        view.setRateDataList(Arrays.asList(0, 0, 0));
        // The count for all-zero values; the assertion below needs real values to change it.
        int empty = litPixels(draw(view));
        view.setW35Heart(true);
        view.setCanvasBeanLin(true);
        view.setMaxHeartValue(120);
        view.setRateDataList(Arrays.asList(60, 0, 90, 120));
        assertNotEquals(empty, litPixels(draw(view)));
    }
}
