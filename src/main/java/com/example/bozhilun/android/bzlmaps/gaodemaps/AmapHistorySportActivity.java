package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class AmapHistorySportActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    MapView amapMapView;
    Button amapSportStartBtn;
    TextView mapSportCountDisTv;
    TextView mapSportAvgSpeedTv;
    TextView mapSportSpeeddTv;
    TextView mapSportCountTimeTv;
    TextView mapSportKcalTv;
    LinearLayout linSpeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_history_sport);
        ButterKnife.bind(this);
    }

    void onClick() {
        finish();
    }
}
