/*
 * Hosts one fragment at a time in a frame, chosen from the mode saved in preferences, and exposes
 * showPage so the fragments' toolbar items can swap it. showStatus reads the same two preferences
 * to fill a summary card from any screen.
 */
package com.example.bozhilun.android.b30.women;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.friend.FriendWomenActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The women's-health page of the veep home: the period settings, or the baby-time settings when
 * the women's mode last saved to the watch is the baby mom's. Each page's toolbar switches to the
 * other one.
 */
public class WomenDetailActivity extends WatchBaseActivity {

    /** The women's mode (an EWomenStatus name) last saved to the watch. */
    public static final String WOMEN_STATUS = "b30_women_status";
    /** The women setting last saved to the watch, as Gson writes a WomenSetting; friends see it. */
    public static final String WOMEN_SETTING = "b30_women_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_women_detail_layout);
        // Runs only on first creation; after a recreation the fragment manager restores the
        // current page itself.
        if (savedInstanceState == null) {
            // A missing or non-MAMAMI mode opens the period page.
            showPage(EWomenStatus.MAMAMI.name().equals(SharedPreferencesUtils.getParam(this, WOMEN_STATUS, "")));
        }
    }

    void showPage(boolean babyTime) {
        // commitNow applies the replace at once, so the new page is in place before the call
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.b30WomenDetailFrame, babyTime ? new BabyTimeFragment() : new JinQiFragment()).commitNow();
    }

    /**
     * A home's women card: the mode, today's state in the kept setting's cycle and the start of its
     * last period ("--" before a setting is kept).
     */
    public static void showStatus(TextView mode, TextView today, TextView lastPeriod) {
        Context context = mode.getContext();
        mode.setText(EWomenStatus.MAMAMI.name().equals(SharedPreferencesUtils.getParam(context, WOMEN_STATUS, "")) ? R.string.women_baby_time : R.string.women_period);
        // An empty string when nothing was saved. new JSONObject then throws, which sends both
        // fields to "--".
        String kept = (String) SharedPreferencesUtils.getParam(context, WOMEN_SETTING, "");
        try {
            today.setText(FriendWomenActivity.state(context, new JSONObject(kept), WatchUtils.getCurrentDate()));
            // Gson parses the same text a second time to read getMenesLasterday, formatted with
            // getDateForDb.
            lastPeriod.setText(new Gson().fromJson(kept, WomenSetting.class).getMenesLasterday().getDateForDb());
        } catch (JSONException e) {
            today.setText("--");
            lastPeriod.setText("--");
        }
    }
}
