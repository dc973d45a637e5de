/*
 * Loads the alarm at the given index from B18DeviceAlarmFragment.alarm into a 24-hour time picker,
 * seven day boxes and a repeat switch. On sure it builds a new JSON alarm and hands it to
 * B18DeviceAlarmFragment.saveAlarm. Repeat days are stored as a bitmask with bit i for the i-th
 * box, and load and save must keep that same encoding. After saving it posts the EDITED result to
 * the parent fragment manager and goes back.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one of the alarms that B18DeviceAlarmFragment lists (argument "index"): time and repeat
 * days (watch_CB1 Monday to watch_CB7 Sunday, taken when the repeat switch is on); sure keeps it,
 * switched on.
 */
public class UpdateB18AlarmFragment extends LazyFragment {

    TextView watchEditTopTitleTv;
    TimePicker watchAlarmTimePicker;
    SwitchCompat watchEditRepeatSwit;
    CheckBox watchCB1;
    CheckBox watchCB2;
    CheckBox watchCB3;
    CheckBox watchCB4;
    CheckBox watchCB5;
    CheckBox watchCB6;
    CheckBox watchCB7;
    RelativeLayout repeatRel;

    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_b18_alarm, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the fragment edits alarm 0.
        index = getArguments() == null ? 0 : getArguments().getInt("index");
        watchEditTopTitleTv.setText(R.string.string_alarm);
        JSONObject alarm = B18DeviceAlarmFragment.alarm(getActivity(), index);
        watchAlarmTimePicker.setIs24HourView(true);
        watchAlarmTimePicker.setHour(alarm.optInt("hour"));
        watchAlarmTimePicker.setMinute(alarm.optInt("minute"));
        CheckBox[] days = days();
        // Box i is ticked when bit i of repeat is set, so repeat 5 (binary 101) ticks watchCB1 and
        // watchCB3. optInt reads missing keys as 0, so those show as 00:00 with no days ticked.
        for (int i = 0; i < days.length; i++) days[i].setChecked((alarm.optInt("repeat") & (1 << i)) != 0);
        // The repeat switch shows on whenever any day bit is set.
        watchEditRepeatSwit.setChecked(alarm.optInt("repeat") != 0);
        return view;
    }

    private CheckBox[] days() {
        return new CheckBox[]{watchCB1, watchCB2, watchCB3, watchCB4, watchCB5, watchCB6, watchCB7};
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_edit_topCancleImg:
                getActivity().onBackPressed();
                break;
            case R.id.watch_edit_topSureImg:
                int repeat = 0;
                CheckBox[] days = days();
                for (int i = 0; i < days.length; i++) {
                    // Days count only while the repeat switch is on. Turning it off saves repeat 0
                    // even if boxes stay ticked.
                    if (watchEditRepeatSwit.isChecked() && days[i].isChecked()) repeat |= 1 << i;
                }
                try {
                    B18DeviceAlarmFragment.saveAlarm(getActivity(), index, new JSONObject().put("hour", watchAlarmTimePicker.getHour())
                            .put("minute", watchAlarmTimePicker.getMinute()).put("repeat", repeat).put("enabled", true));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result is posted even when building the JSON failed. Its bundle is empty, so
                // the listing fragment learns only that an edit happened.
                getParentFragmentManager().setFragmentResult(B18DeviceAlarmFragment.EDITED, new Bundle());
                getActivity().onBackPressed();
                break;
        }
    }
}
