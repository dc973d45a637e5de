package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import java.util.Locale;
import android.os.SystemClock;
import android.os.Looper;
import android.os.Handler;
import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class AmapSportActivity extends WatchBaseActivity {

    MapView amapMapView;
    TextView mapSportSpeeddTv;
    TextView mapSportCountTimeTv;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    Button amapSportStartBtn;
    TextView mapSportCountDisTv;
    TextView mapSportAvgSpeedTv;
    TextView mapSportKcalTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_sport);
        ButterKnife.bind(this);
        amapSportStartBtn.setText(R.string.bzlmaps_sport_start);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.mapSportCountTimeTv:
                break;
            case R.id.amapSportStartBtn:
                running = !running;
                amapSportStartBtn.setText(running ? R.string.bzlmaps_sport_stop : R.string.bzlmaps_sport_start);
                if (running) {
                    startMillis = SystemClock.elapsedRealtime();
                    handler.post(tick);
                } else {
                    handler.removeCallbacks(tick);
                }
                break;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long startMillis;

    /** Shows the time since the start as hh:mm:ss, once a second while the sport runs. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long s = (SystemClock.elapsedRealtime() - startMillis) / 1000;
            mapSportCountTimeTv.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
