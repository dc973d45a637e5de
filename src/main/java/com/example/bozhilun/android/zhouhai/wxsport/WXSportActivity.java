/*
 * On creation it looks up today's stored "sport" record for the saved watch address, parses its
 * JSON, and writes countSteps into the step text. If there is no saved address or no stored
 * record, it shows 0 instead.
 */
package com.example.bozhilun.android.zhouhai.wxsport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

/**
 * The WeChat sport page: today's steps.
 */
public class WXSportActivity extends WatchBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wxSportViewPager)
    ViewPager wxSportViewPager;
    @BindView(R.id.linPointLin)
    LinearLayout linPointLin;
    @BindView(R.id.wxSportShowStepTv)
    TextView wxSportShowStepTv;
    @BindView(R.id.wxSportBindBtn)
    Button wxSportBindBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_sport_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /** Today's steps as the ZH sync stored them ("sport" record of the saved watch). */
    private void initViews() {
        String mac = WatchUtils.getSherpBleMac(this);
        // Without a saved address the lookup is skipped; the date comes from
        // WatchUtils.getCurrentDate, so only today's record is read.
        String data = WatchUtils.isEmpty(mac) ? null : B30HalfHourDao.getInstance().findOriginData(mac, WatchUtils.getCurrentDate(), "sport");
        // A null or empty result leaves sport null, and the text then shows "0".
        Map<String, String> sport = WatchUtils.isEmpty(data) ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        // The step count is shown as the stored string without parsing, so it appears exactly as
        // the sync wrote it.
        wxSportShowStepTv.setText(getString(R.string.w30s_today_steps, sport == null ? "0" : sport.get("countSteps")));
    }

    @OnClick({R.id.wxSportBindBtn})
    public void onClick() {
    }
}
