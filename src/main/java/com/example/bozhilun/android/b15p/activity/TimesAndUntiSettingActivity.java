/*
 * Shows the current unit, read from the "isSystem" preference, and the time format, read from the
 * stack's time mode. Each row opens a two-item dialog. The new choice is passed to save together
 * with the other setting's current value, so every send carries both. Nothing is stored until a
 * SetLANG reply comes back, after which the labels are drawn again; an ERROR reply only shows a
 * toast.
 */
package com.example.bozhilun.android.b15p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.L4Command;
import com.melroRen.tjdmain.contr.TimeUnitSet;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * B15P time format and units: a choice goes to the watch as the time-and-unit setting (Sett1 the
 * time format, 0 for 24 hours and 1 for 12; Sett2 the unit, 0 metric and 1 imperial) and, once
 * the watch has taken it, is kept as the stack's time mode and the app's "isSystem" unit flag.
 */
public class TimesAndUntiSettingActivity extends WatchBaseActivity {

    TextView b15pUntiText;
    TextView b15pTimesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_times_unit_layout);
        ButterKnife.bind(this);
        show();
    }

    private boolean metric() {
        // Metric is the default when the preference has never been saved.
        return (boolean) SharedPreferencesUtils.getParam(this, "isSystem", true);
    }

    private boolean hour12() {
        // Only "1" means 12 hours; any other mode, including none, shows as 24 hours.
        return "1".equals(L4M.GetUser_TimeMode());
    }

    private void show() {
        b15pUntiText.setText(metric() ? R.string.b15p_metric : R.string.b15p_imperial);
        b15pTimesText.setText(hour12() ? R.string.b15p_12h : R.string.b15p_24h);
    }

    /** The choice sent, kept once the watch has taken it. */
    private boolean sentMetric, sentHour12;

    private final L4M.BTResultListenr listener = new L4M.BTResultListenr() {
        @Override
        public void On_Result(String poll, String M, Object B) {
            if (L4M.SetLANG.equals(poll)) {
                SharedPreferencesUtils.setParam(TimesAndUntiSettingActivity.this, "isSystem", sentMetric);
                L4M.SaveUser_TimeMode(sentHour12 ? "1" : "0");
                show();
            } else if (L4M.ERROR.equals(poll)) {
                Toast.makeText(TimesAndUntiSettingActivity.this, R.string.b15p_not_taken, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void save(boolean metric, boolean hour12) {
        TimeUnitSet.TimeUnitSetData data = new TimeUnitSet.TimeUnitSetData();
        data.Sett1 = hour12 ? 1 : 0;
        // For example, choosing imperial while in 12-hour mode sends Sett1 = 1 and Sett2 = 1.
        data.Sett2 = metric ? 0 : 1;
        sentMetric = metric;
        sentHour12 = hour12;
        // The listener is set before sending so that the SetLANG or ERROR reply reaches it.
        L4M.SetResultListener(listener);
        String r = L4Command.Brlt_LANGSet(data);
        // When the stack refuses the command, only a toast is shown and neither setting is stored.
        if (!L4M.OK.equals(r)) Toast.makeText(this, B15PShockDetailedActivity.refused(r), Toast.LENGTH_SHORT).show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b15p_unti_rel:
                new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.b15p_metric), getString(R.string.b15p_imperial)},
                        (d, which) -> save(which == 0, hour12())).show();
                break;
            case R.id.b15p_times_rel:
                new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.b15p_24h), getString(R.string.b15p_12h)},
                        (d, which) -> save(metric(), which == 1)).show();
                break;
        }
    }
}
