/*
 * Edits one stored alarm, named by a key in the fragment arguments. open() builds the fragment
 * with that key and places it over the alarm list with a back stack entry. onCreateView loads the
 * KeptAlarm under the key into the 24-hour picker, the repeat switch and seven day boxes. The
 * confirm click writes the picker and boxes back under the same key and returns to the list.
 */
package com.example.bozhilun.android.xwatch.fragment;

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
import com.example.bozhilun.android.util.KeptAlarm;
import androidx.fragment.app.Fragment;

public class XWatchUpdateAlarmFragment extends LazyFragment {

    TextView watchEditTopTitleTv;
    TimePicker watchAlarmTimePicker;
    SwitchCompat watchEditRepeatSwit;
    RelativeLayout repeatRel;
    RelativeLayout watchChooseDateRel;
    CheckBox watchCB1;
    CheckBox watchCB2;
    CheckBox watchCB3;
    CheckBox watchCB4;
    CheckBox watchCB5;
    CheckBox watchCB6;
    CheckBox watchCB7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_update_alarm, container, false);
        ButterKnife.bind(this, view);
        watchEditTopTitleTv.setText(R.string.string_alarm);
        watchAlarmTimePicker.setIs24HourView(true);
        // A null result leaves the picker on its default time and the boxes as the layout sets
        // them, as for a new alarm.
        KeptAlarm kept = KeptAlarm.read(getActivity(), key());
        if (kept != null) {
            watchAlarmTimePicker.setCurrentHour(kept.hour);
            watchAlarmTimePicker.setCurrentMinute(kept.minute);
            watchEditRepeatSwit.setChecked(kept.repeats());
            // Box i shows kept.days[i], the same index the save step writes, so box order and
            // array order must stay matched.
            for (int i = 0; i < 7; i++) days()[i].setChecked(kept.days[i]);
        }
        return view;
    }

    /** Opens the editor of the alarm kept under key over the alarm list. */
    static void open(Fragment list, String key) {
        XWatchUpdateAlarmFragment editor = new XWatchUpdateAlarmFragment();
        Bundle args = new Bundle();
        args.putString("alarm", key);
        editor.setArguments(args);
        // Replaces whatever sits in xWatchDeviceFrameLayout. The back stack entry lets
        // onBackPressed, after saving or cancelling, bring the list back.
        list.getParentFragmentManager().beginTransaction().replace(R.id.xWatchDeviceFrameLayout, editor)
                .addToBackStack(null).commit();
    }

    /**
     * Works only on an instance made by open(); a fragment created without arguments fails here.
     */
    private String key() {
        return getArguments().getString("alarm");
    }

    /**
     * Builds a new array on every call: index 0 is watchCB1 and index 6 is watchCB7.
     */
    private CheckBox[] days() {
        return new CheckBox[]{watchCB1, watchCB2, watchCB3, watchCB4, watchCB5, watchCB6, watchCB7};
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_edit_topCancleImg:
                getActivity().onBackPressed();
                break;
            case R.id.watch_edit_topSureImg:
                boolean[] repeat = new boolean[7];
                // With the repeat switch off, every day is stored false whatever the boxes show.
                // With it on, checking boxes 1 and 3 gives true at indices 0 and 2 only.
                for (int i = 0; i < 7; i++) repeat[i] = watchEditRepeatSwit.isChecked() && days()[i].isChecked();
                // The saved alarm is always switched on (the third argument) and takes the place
                // of the one kept under the key.
                new KeptAlarm(watchAlarmTimePicker.getCurrentHour(), watchAlarmTimePicker.getCurrentMinute(), true, repeat)
                        .save(getActivity(), key());
                getActivity().onBackPressed();
                break;
        }
    }
}
