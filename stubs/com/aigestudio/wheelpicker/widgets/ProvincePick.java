// Stand-in for com.aigestudio.wheelpicker.widgets (not served): a small working replacement, members the app calls only.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two linked wheels: the first over the province list, the second over the city list that the
 * map gives for the chosen province. dateChose takes "province-city". Confirm hands both (and an
 * empty third level) to the listener.
 */
public class ProvincePick extends PickPopWin {
    public interface OnProCityPickedListener {
        void onProCityPickCompleted(String province, String city, String district);
    }

    private final NumberPicker provinceWheel, cityWheel;
    private final List<String> provinces;
    private final Map<String, ? extends List<String>> cities;
    private final OnProCityPickedListener listener;

    private ProvincePick(Builder b) {
        super(b.context, b.textCancel, b.textConfirm, b.btnTextSize, b.colorCancel, b.colorConfirm);
        provinces = b.provinces;
        cities = b.cities;
        listener = b.listener;
        String[] chosen = b.chosen == null ? new String[0] : b.chosen.split("-");
        provinceWheel = new NumberPicker(b.context);
        cityWheel = new NumberPicker(b.context);
        fill(provinceWheel, provinces, chosen.length > 0 ? chosen[0] : null);
        fill(cityWheel, citiesOf(valueOf(provinceWheel, provinces)), chosen.length > 1 ? chosen[1] : null);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, citiesOf(valueOf(provinceWheel, provinces)), null);
            }
        });
        wheels.addView(provinceWheel);
        wheels.addView(cityWheel);
    }

    private List<String> citiesOf(String province) {
        List<String> list = cities.get(province);
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    void onConfirm() {
        String province = valueOf(provinceWheel, provinces);
        if (listener != null) listener.onProCityPickCompleted(province, valueOf(cityWheel, citiesOf(province)), "");
    }

    public static class Builder {
        private final Context context;
        private final OnProCityPickedListener listener;
        private String textCancel = "Cancel", textConfirm = "Confirm", chosen;
        private int btnTextSize, viewTextSize, colorCancel = Color.GRAY, colorConfirm = Color.BLACK;
        private List<String> provinces = new ArrayList<>();
        private Map<String, ? extends List<String>> cities = new HashMap<>();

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
        public Builder setProvinceList(List<String> list) { provinces = list; return this; }
        public Builder setCityList(Map<String, ? extends List<String>> map) { cities = map; return this; }
        public Builder dateChose(String chosen) { this.chosen = chosen; return this; }

        public ProvincePick build() {
            return new ProvincePick(this);
        }
    }
}
