// Stand-in for hellocharts (lecho.lib.hellocharts, not served): a small working replacement.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Column {
    private List<SubcolumnValue> values = new ArrayList<>();

    public Column() {
    }

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public List<SubcolumnValue> getValues() { return values; }
    public Column setValues(List<SubcolumnValue> values) { this.values = values; return this; }
}
