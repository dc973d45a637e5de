// Stand-in for com.hjq.shape (not served): a button with a rounded solid background.
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Unless the layout gives a background: rounded, blue when enabled and grey when not. */
public class ShapeButton extends AppCompatButton {
    public ShapeButton(Context context) {
        this(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The look is fixed: the library's shape attributes in the layout are ignored, and only a
        // plain android:background turns this default off.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(24 * getResources().getDisplayMetrics().density);
            shape.setColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{Color.LTGRAY, Color.rgb(0x25, 0x94, 0xEE)}));
            setBackground(shape);
            setTextColor(Color.WHITE);
        }
    }
}
