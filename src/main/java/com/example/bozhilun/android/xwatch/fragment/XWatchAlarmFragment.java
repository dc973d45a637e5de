/*
 * Page for three XWatch alarms, each shown as a time, its weekdays and a switch. Every slot is
 * tied to a key from xwatch_alarm1 to xwatch_alarm3. onCreateView fills each row through
 * KeptAlarm.show with that key, and onClick opens the editor with the key of the tapped row.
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
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.KeptAlarm;

public class XWatchAlarmFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView xWatchAlarmTimeTv1;
    TextView xWatchAlarmWeeksTv1;
    ToggleButton xWatchAlarmSwitchToggle1;
    TextView xWatchAlarmTimeTv2;
    TextView xWatchAlarmWeeksTv2;
    ToggleButton xWatchAlarmSwitchToggle2;
    TextView xWatchAlarmTimeTv3;
    TextView xWatchAlarmWeeksTv3;
    ToggleButton xWatchAlarmSwitchToggle3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_alarm, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.string_alarm);
        // A slot's key here must match the key in its click case, or a row would show one alarm
        // and edit another.
        KeptAlarm.show(getActivity(), "xwatch_alarm1", xWatchAlarmTimeTv1, xWatchAlarmWeeksTv1, xWatchAlarmSwitchToggle1);
        KeptAlarm.show(getActivity(), "xwatch_alarm2", xWatchAlarmTimeTv2, xWatchAlarmWeeksTv2, xWatchAlarmSwitchToggle2);
        KeptAlarm.show(getActivity(), "xwatch_alarm3", xWatchAlarmTimeTv3, xWatchAlarmWeeksTv3, xWatchAlarmSwitchToggle3);
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // Opened by the device page with addToBackStack, so back returns there.
                getActivity().onBackPressed();
                break;
            // Row ids map one-to-one to keys. A fourth alarm would need its own views, a show call
            // and a case here.
            case R.id.xWatchAlarmItem1:
                XWatchUpdateAlarmFragment.open(this, "xwatch_alarm1");
                break;
            case R.id.xWatchAlarmItem2:
                XWatchUpdateAlarmFragment.open(this, "xwatch_alarm2");
                break;
            case R.id.xWatchAlarmItem3:
                XWatchUpdateAlarmFragment.open(this, "xwatch_alarm3");
                break;
        }
    }
}
