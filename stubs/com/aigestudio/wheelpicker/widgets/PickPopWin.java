// Stand-in for com.aigestudio.wheelpicker.widgets (not served): a small working replacement, members the app calls only.
package com.aigestudio.wheelpicker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.List;

/** A pop-up at the bottom of an activity: wheels (NumberPickers) over lists, cancel and confirm. */
abstract class PickPopWin extends PopupWindow {
    protected final LinearLayout wheels;

    PickPopWin(Context context, String cancel, String confirm, int btnTextSize, int colorCancel, int colorConfirm) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, cancel, btnTextSize, colorCancel, false), new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(button(context, confirm, btnTextSize, colorConfirm, true), new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    private Button button(Context context, String text, int size, int color, final boolean confirm) {
        Button b = new Button(context);
        b.setText(text);
        if (size > 0) b.setTextSize(size);
        b.setTextColor(color);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm) onConfirm();
                dismiss();
            }
        });
        return b;
    }

    /** Sets a wheel's values and selects the given one (or the first). */
    static void fill(NumberPicker wheel, List<String> values, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        wheel.setValue(Math.max(0, values.indexOf(selected)));
        wheel.setWrapSelectorWheel(false);
    }

    static String valueOf(NumberPicker wheel, List<String> values) {
        return values.isEmpty() ? "" : values.get(wheel.getValue());
    }

    abstract void onConfirm();

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
