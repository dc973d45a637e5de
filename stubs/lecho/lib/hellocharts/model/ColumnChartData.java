// Stand-in for hellocharts (lecho.lib.hellocharts, not served): a small working replacement.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only columns; the hellocharts class also has axes and stacking.
 */
public class ColumnChartData {
    private List<Column> columns = new ArrayList<>();

    public ColumnChartData() {
    }

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public List<Column> getColumns() { return columns; }
    public ColumnChartData setColumns(List<Column> columns) { this.columns = columns; return this; }
}
