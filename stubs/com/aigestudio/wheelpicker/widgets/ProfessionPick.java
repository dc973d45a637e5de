// Stand-in for com.aigestudio.wheelpicker.widgets (not served): a small working replacement, members the app calls only.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One wheel over the given list; confirm hands the chosen item to the listener. */
public class ProfessionPick extends PickPopWin {
    public interface OnProCityPickedListener {
        void onProCityPickCompleted(String province);
    }

    private final NumberPicker wheel;
    private final List<String> list;
    private final OnProCityPickedListener listener;

    private ProfessionPick(Builder b) {
        super(b.context, b.textCancel, b.textConfirm, b.btnTextSize, b.colorCancel, b.colorConfirm);
        list = b.list;
        listener = b.listener;
        wheel = new NumberPicker(b.context);
        fill(wheel, list, b.chosen);
        wheels.addView(wheel);
    }

    @Override
    void onConfirm() {
        if (listener != null) listener.onProCityPickCompleted(valueOf(wheel, list));
    }

    public static class Builder {
        private final Context context;
        private final OnProCityPickedListener listener;
        private String textCancel = "Cancel", textConfirm = "Confirm", chosen;
        private int btnTextSize, viewTextSize, colorCancel = Color.GRAY, colorConfirm = Color.BLACK;
        private List<String> list = new ArrayList<>();

        public Builder(Context context, OnProCityPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) { textConfirm = text; return this; }
        public Builder textCancel(String text) { textCancel = text; return this; }
        public Builder btnTextSize(int size) { btnTextSize = size; return this; }
        public Builder viewTextSize(int size) { viewTextSize = size; return this; }
        public Builder colorCancel(int color) { colorCancel = color; return this; }
        public Builder colorConfirm(int color) { colorConfirm = color; return this; }
        public Builder setProvinceList(List<String> list) { this.list = list; return this; }
        public Builder dateChose(String chosen) { this.chosen = chosen; return this; }

        public ProfessionPick build() {
            return new ProfessionPick(this);
        }
    }
}
