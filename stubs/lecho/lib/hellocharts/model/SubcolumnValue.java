// Stand-in for hellocharts (lecho.lib.hellocharts, not served): a small working replacement.
package lecho.lib.hellocharts.model;

/** One value of a column, drawn in its colour. */
public class SubcolumnValue {
    private float value;
    private int color = 0xFF33B5E5;

    public SubcolumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() { return value; }
    public SubcolumnValue setValue(float value) { this.value = value; return this; }
    public int getColor() { return color; }
    public SubcolumnValue setColor(int color) { this.color = color; return this; }
}
