/*
 * Single-alarm page for the SWatch. onCreateView inflates and binds the layout, sets the title and
 * lets KeptAlarm.show fill the time, weekday and switch views for the key swatch_alarm. onClick
 * then routes taps by view id.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.KeptAlarm;

public class SWatchAlarmFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView sWatchAlarmTimeTv;
    TextView sWatchAlarmWeeksTv;
    ToggleButton sWatchAlarmSwitchToggle;
    ConstraintLayout sWatchAlarmItem;
    TextView commentB30TitleTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swatch_alarm, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.string_alarm);
        // The same key is handed to the editor on tap, so the row shown and the alarm edited are
        // one and the same.
        KeptAlarm.show(getActivity(), "swatch_alarm", sWatchAlarmTimeTv, sWatchAlarmWeeksTv, sWatchAlarmSwitchToggle);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // The device page opens this one with addToBackStack, so back pops that entry and
                // returns to the device page.
                getActivity().onBackPressed();
                break;
            case R.id.sWatchAlarmItem:
                // Opens the editor with this page as the first argument and the shared key as the
                // second.
                XWatchUpdateAlarmFragment.open(this, "swatch_alarm");
                break;
        }
    }
}
