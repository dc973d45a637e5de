/*
 * Shows and edits the sitting reminder's start, end, interval and on/off switch, read from
 * SharedPreferencesUtils when the view is built. The start, end and interval rows each open a
 * value wheel through pick, and the chosen value is kept only in the row's text view. Only the
 * save button writes the four shown values back to the preferences before going back. Leaving by
 * the back image discards any picks made since the screen opened.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.PrefRows;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The sitting reminder: from, to, interval and on/off, kept in the preferences on save (the B16
 * SDK has no reminder command).
 */
public class B18LongSitFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView showB18LongSitStartTv;
    RelativeLayout b18LongSitStartRel;
    TextView showB30LongSitEndTv;
    RelativeLayout b30LongSitEndRel;
    TextView show18LongSitTv;
    RelativeLayout b18LongSitTimeRel;
    ToggleButton b18LongSitToggleBtn;
    TextView commentB30TitleTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_long_sit, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.b16_long_sit);
        // Each cast must match the type save writes: strings for the three time rows and a boolean
        // for the switch. The second argument is the value shown when the key was never saved.
        showB18LongSitStartTv.setText((String) SharedPreferencesUtils.getParam(getActivity(), "b18LongSitStart", "09:00"));
        showB30LongSitEndTv.setText((String) SharedPreferencesUtils.getParam(getActivity(), "b18LongSitEnd", "18:00"));
        show18LongSitTv.setText((String) SharedPreferencesUtils.getParam(getActivity(), "b18LongSitInterval", "60"));
        b18LongSitToggleBtn.setChecked((boolean) SharedPreferencesUtils.getParam(getActivity(), "b18LongSitOn", false));
        return view;
    }

    /** Half hours of the day, "HH:mm". */
    private static List<String> halfHours() {
        List<String> times = new ArrayList<>();
        // Entry i becomes hour i / 2 and minute (i % 2) * 30, so i = 19 gives "09:30". The 48
        // entries run from "00:00" to "23:30".
        for (int i = 0; i < 48; i++) times.add(String.format(Locale.US, "%02d:%02d", i / 2, i % 2 * 30));
        return times;
    }

    private void pick(List<String> values, final TextView shown) {
        // The row's current text goes to PrefRows.wheel together with the choices, and
        // shown::setText receives the pick. The new value therefore lives only in the view until
        // save.
        PrefRows.wheel(getActivity(), values, shown.getText().toString(), shown::setText);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.b18LongSitStartRel:
                pick(halfHours(), showB18LongSitStartTv);
                break;
            case R.id.b30LongSitEndRel:
                pick(halfHours(), showB30LongSitEndTv);
                break;
            case R.id.b18LongSitTimeRel:
                pick(PrefRows.numbers(30, 180, 30), show18LongSitTv);
                break;
            // Values are read straight from the text views, so what gets stored is exactly the
            // strings the screen showed.
            case R.id.b18LongSitSaveBtn:
                SharedPreferencesUtils.setParam(getActivity(), "b18LongSitStart", showB18LongSitStartTv.getText().toString());
                SharedPreferencesUtils.setParam(getActivity(), "b18LongSitEnd", showB30LongSitEndTv.getText().toString());
                SharedPreferencesUtils.setParam(getActivity(), "b18LongSitInterval", show18LongSitTv.getText().toString());
                SharedPreferencesUtils.setParam(getActivity(), "b18LongSitOn", b18LongSitToggleBtn.isChecked());
                getActivity().onBackPressed();
                break;
        }
    }
}
