/*
 * Lists the stored daily records of the connected watch, one text row per day, and switches
 * between step and sleep records when bar_mores is tapped. initViews queries LitePal for
 * B30HalfHourDB rows that match the saved MAC and the current kind, reads one value out of each
 * row's JSON map and builds a new adapter. The sleep field is the only state, and every switch
 * reruns the whole query and relabels the bar and icon.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.commdbserver.CommConstant;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The step history of the W30: each stored day's steps, or each stored night's sleep once
 * bar_mores switches the kind, newest first, as the ZH sync saved them ("sport", "sleep" records).
 */
public class StepHistoryDataActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.step_or_sleep_list)
    ListView stepOrSleepList;
    @BindView(R.id.image_data_type)
    ImageView imageDataType;
    @BindView(R.id.bar_mores)
    TextView barMores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_history_data_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Which kind of record is shown. It is false at start, so the screen opens on steps, and only
     * the bar_mores tap flips it.
     */
    private boolean sleep;

    private void initViews() {
        List<String> rows = new ArrayList<>();
        // With no saved MAC no query runs, and the list falls through to the single no-data row.
        String mac = WatchUtils.getSherpBleMac(this);
        List<B30HalfHourDB> days = mac == null ? new ArrayList<>() : LitePal.where("address = ? and type = ?", mac, sleep ? "sleep" : "sport")
                .order("date desc").find(B30HalfHourDB.class);
        for (B30HalfHourDB day : days) {
            // Each row's originData is parsed as a JSON object of string values, and only its
            // total-sleep or countSteps entry is used.
            Map<String, String> map = new Gson().fromJson(day.getOriginData(), new TypeToken<Map<String, String>>() {}.getType());
            rows.add(sleep ? getString(R.string.w30s_history_sleep, day.getDate(), map.get(CommConstant.W30_SLEEP_COUNT_ALL_TIME))
                    : getString(R.string.w30s_history_steps, day.getDate(), map.get("countSteps")));
        }
        // An empty result still gets one row, so the list never shows blank.
        if (rows.isEmpty()) rows.add(getString(R.string.nodata));
        stepOrSleepList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        barTitles.setText(sleep ? R.string.w30s_history_sleep_title : R.string.w30s_history_steps_title);
        // The bar button names the other kind, the one a tap will switch to.
        barMores.setText(sleep ? R.string.w30s_history_steps_title : R.string.w30s_history_sleep_title);
        imageDataType.setImageResource(sleep ? R.drawable.w5_placeholder : R.drawable.w4_icon_placeholder);
    }

    @OnClick({R.id.bar_mores, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_mores:
                sleep = !sleep;
                initViews();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
}
