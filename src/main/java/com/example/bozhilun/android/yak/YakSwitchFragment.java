/*
 * Builds a page of toggles for watch settings. onCreateView inflates the layout and wires each
 * row's button so that a tap writes the button's new state. It then starts readFrom at the first
 * row. readFrom asks the manager for one row's state, and only on that reply sets the button and
 * moves on to the next row, so the rows fill in list order. Subclasses change only the layout, the
 * title and the row list.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The watch's switches (device page, "switch" row): each one shows what the watch reports and a
 * tap writes the new state. The reads go one after the other, as each reply goes to the listener
 * of the last write.
 */
public class YakSwitchFragment extends LazyFragment {

    /** One switch: its view, the manager's read and its set. */
    static class Row {
        /**
         * View id of the CompoundButton in the inflated layout.
         */
        final int id;
        final Consumer<OnYakIsSuccessListener> read;
        final Consumer<Boolean> set;

        Row(int id, Consumer<OnYakIsSuccessListener> read, Consumer<Boolean> set) {
            this.id = id;
            this.read = read;
            this.set = set;
        }
    }

    private View rootView;

    public static YakSwitchFragment getInstance() {
        return new YakSwitchFragment();
    }

    int layoutId() {
        return R.layout.fragment_yak_switch_layout;
    }

    int titleId() {
        return R.string.yak_switch_title;
    }

    /**
     * The order of this list is the order the reads run in.
     */
    List<Row> rows(YakBleOperateManager m) {
        return Arrays.asList(
                new Row(R.id.yakSwitchWrist, m::readSwitchLightStatus, m::setSwitchLight),
                new Row(R.id.yakSwitchAllDayHeart, m::readAllHeartStatus, m::setAllHeartStatus),
                new Row(R.id.yakSwitchDisturb, m::readNotDisturb, m::setNotDisturb),
                new Row(R.id.yakSwitchNightBlood, m::readNightBlood, m::setNightBlood),
                new Row(R.id.yakSwitchAutoBlood, m::readAutoBlood, m::setAutoBlood),
                new Row(R.id.yakSwitchAutoTemp, m::readAutoTemp, m::setAutoTemp),
                new Row(R.id.yakSwitchAutoUV, m::readAutoUV, m::setAutoUV),
                new Row(R.id.yakSwitchAutoFat, m::readAutoFat, m::setAutoFat),
                new Row(R.id.yakSwitchAutoWater, m::readAutoWater, m::setAutoWater));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        ((TextView) rootView.findViewById(R.id.commentB30TitleTv)).setText(titleId());
        rootView.findViewById(R.id.commentB30BackImg).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        List<Row> rows = rows(YakBleOperateManager.getInstance());
        for (Row row : rows) {
            CompoundButton button = rootView.findViewById(row.id);
            // A click on a CompoundButton toggles it before the click listener runs, so
            // isChecked() already holds the new value. setChecked from a read does not call this
            // listener, so reading never writes back.
            button.setOnClickListener(v -> row.set.accept(button.isChecked()));
        }
        readFrom(rows, 0);
        return rootView;
    }

    private void readFrom(List<Row> rows, int index) {
        // Ends the chain after the last row; an empty list reads nothing.
        if (index >= rows.size()) return;
        rows.get(index).read.accept(open -> {
            // A reply that arrives after the fragment left its activity stops the chain, so the
            // remaining rows are never read.
            if (!isAdded()) return;
            ((CompoundButton) rootView.findViewById(rows.get(index).id)).setChecked(open);
            readFrom(rows, index + 1);
        });
    }
}
