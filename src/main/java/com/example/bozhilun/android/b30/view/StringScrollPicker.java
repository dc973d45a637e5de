/*
 * Supplies a list of strings to the picker and draws each one centred horizontally, using one
 * shared paint whose colour and size change for every item.
 */
package com.example.bozhilun.android.b30.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollPickerView of texts; the selected one is larger and darker.
 */
public class StringScrollPicker extends ScrollPickerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER alignment makes the x passed to drawText the middle of the text, so getWidth()/2
        // centres it.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one. The list passed in is kept by reference; it is not
        // copied here.
        this.data = data == null ? new ArrayList<String>() : data;
        // Clamps the current index to the new list's size and redraws.
        setSelectedPosition(getSelectedPosition());
    }

    public List<String> getData() {
        return data;
    }

    @Override
    protected int getCount() {
        return data.size();
    }

    @Override
    protected void drawItem(Canvas canvas, int position, float centerY, boolean selected) {
        paint.setColor(selected ? Color.BLACK : Color.GRAY);
        // Text size follows item height. With items 100 px tall, the selected text is 60 px and
        // the others are 45 px.
        paint.setTextSize(itemHeight() * (selected ? 0.6f : 0.45f));
        // Adding a third of the text size lowers the baseline, so the glyphs sit roughly centred
        // on centerY.
        canvas.drawText(data.get(position), getWidth() / 2f, centerY + paint.getTextSize() / 3, paint);
    }
}
