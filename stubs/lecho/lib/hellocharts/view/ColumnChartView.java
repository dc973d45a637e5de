// Stand-in for hellocharts (lecho.lib.hellocharts, not served): a small working replacement.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;

/** Draws its columns side by side from the bottom, each value stacked in its colour, scaled to the largest column. */
public class ColumnChartView extends View {
    private ColumnChartData data = new ColumnChartData();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnChartData getColumnChartData() {
        return data;
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data == null ? new ColumnChartData() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.getColumns().size();
        if (n == 0) return;
        float max = 0;
        for (Column c : data.getColumns()) {
            float sum = 0;
            for (SubcolumnValue v : c.getValues()) sum += Math.max(0, v.getValue());
            max = Math.max(max, sum);
        }
        if (max <= 0) return;
        float slot = getWidth() / (float) n, h = getHeight();
        for (int i = 0; i < n; i++) {
            float bottom = h;
            for (SubcolumnValue v : data.getColumns().get(i).getValues()) {
                // Values are always stacked, and negative values count as zero. hellocharts draws
                // subcolumns side by side unless the data is set stacked, and draws negative
                // values below the base line.
                float top = bottom - Math.max(0, v.getValue()) / max * h;
                paint.setColor(v.getColor());
                canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, bottom, paint);
                bottom = top;
            }
        }
    }
}
