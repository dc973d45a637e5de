/*
 * Lists three alarms kept as a JSON array in the preferences and edits them there. showAlarms
 * rebuilds the list from alarm() for indices 0 to 2, using defaults for any missing one. A row's
 * switch rewrites that alarm's enabled flag through saveAlarm, and a tap opens
 * UpdateB18AlarmFragment over the pages with the row's index. The list is rebuilt when a result
 * under EDITED reaches the parent fragment manager.
 */
package com.example.bozhilun.android.b16.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The watch's three alarms as the app keeps them in the preferences (the B16 SDK has no alarm
 * command), each as the SDK's alarm replies give one: hour, minute, repeat-day mask (bit 0 Monday
 * to bit 6 Sunday), enabled. A row opens its editor; its switch turns it on or off.
 */
public class B18DeviceAlarmFragment extends LazyFragment implements OnAlarmToggCheckListener {

    /**
     * ALARMS_KEY names the preference holding the array's text; EDITED is the result key that
     * triggers a reload of the list.
     */
    static final String ALARMS_KEY = "b18Alarms", EDITED = "b18AlarmEdited";
    /**
     * The list always shows this many rows, however many alarms are stored.
     */
    private static final int COUNT = 3;

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ListView b18AlarmListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_device_alarm, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.string_alarm);
        b18AlarmListView.setOnItemClickListener((parent, row, position, id) -> {
            UpdateB18AlarmFragment editor = new UpdateB18AlarmFragment();
            Bundle args = new Bundle();
            // The row position is the alarm index, since the list is built from index 0 upward.
            args.putInt("index", position);
            editor.setArguments(args);
            ((B18HomeActivity) getActivity()).showSubScreen(editor);
        });
        // Bound to the view's lifecycle, so the listener goes away with the view and a later
        // result cannot touch a dead list.
        getParentFragmentManager().setFragmentResultListener(EDITED, getViewLifecycleOwner(), (key, result) -> showAlarms());
        showAlarms();
        return view;
    }

    private void showAlarms() {
        List<JSONObject> alarms = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) alarms.add(alarm(getActivity(), i));
        b18AlarmListView.setAdapter(new ArrayAdapter<JSONObject>(getActivity(), R.layout.item_w35_alarm_layout, alarms) {
            @NonNull
            @Override
            public View getView(final int position, @Nullable View row, @NonNull ViewGroup parent) {
                // Rows are reused, so every field and the switch listener are set again below.
                if (row == null) row = LayoutInflater.from(getContext()).inflate(R.layout.item_w35_alarm_layout, parent, false);
                JSONObject alarm = getItem(position);
                ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).setText(String.format(Locale.US, "%02d:%02d",
                        alarm.optInt("hour"), alarm.optInt("minute")));
                StringBuilder days = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    // Bit i picks letter i of "MTWTFSS": a mask of 21 (bits 0, 2 and 4) shows
                    // "MWF".
                    if ((alarm.optInt("repeat") & (1 << i)) != 0) days.append("MTWTFSS".charAt(i));
                }
                ((TextView) row.findViewById(R.id.itemW35AlarmRepeatTv)).setText(days);
                ToggleButton toggle = row.findViewById(R.id.itemW35AlarmToggle);
                // Cleared first so that setChecked on a reused row cannot fire the previous
                // listener and save an alarm the user didn't touch.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(alarm.optBoolean("enabled"));
                toggle.setOnCheckedChangeListener((button, isChecked) -> onPostionCheck(position, isChecked));
                return row;
            }
        });
    }

    @Override
    public void onPostionCheck(int position, boolean isChecked) {
        try {
            // Reads the stored alarm afresh, sets only enabled and writes the whole array back, so
            // the alarm's other fields are kept.
            saveAlarm(getActivity(), position, alarm(getActivity(), position).put("enabled", isChecked));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The kept alarm at the index, or one at 00:00, off and not repeating. */
    static JSONObject alarm(Context context, int index) {
        // optJSONObject gives null for an index past the end or a null entry, so short arrays read
        // as defaults.
        JSONObject alarm = stored(context).optJSONObject(index);
        return alarm != null ? alarm : new JSONObject();
    }

    static void saveAlarm(Context context, int index, JSONObject alarm) {
        try {
            // Rewrites the whole array. A put at an index past the end fills the gap with nulls,
            // which alarm() reads back as defaults.
            SharedPreferencesUtils.setParam(context, ALARMS_KEY, stored(context).put(index, alarm).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONArray stored(Context context) {
        try {
            // An unset preference reads as "[]". Text that isn't a JSON array also gives an empty
            // array, so every alarm falls back to its default.
            return new JSONArray((String) SharedPreferencesUtils.getParam(context, ALARMS_KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
        }
    }
}
