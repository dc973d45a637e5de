/*
 * Loads one SportMaps row from the greenDAO session, then its LatLonBean points in id order. It
 * hands them to AmapSportActivity's static drawTrack and showFigures, so both screens show a sport
 * the same way. The map view's lifecycle calls are forwarded from the activity's. When no sport
 * matches, only the title changes and the map stays empty.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bzlmaps.mapdb.LatLonBean;
import com.example.bozhilun.android.bzlmaps.mapdb.SportMaps;
import com.selvabex.tourism.greendao.gen.DaoSession;
import com.selvabex.tourism.greendao.gen.LatLonBeanDao;
import com.selvabex.tourism.greendao.gen.SportMapsDao;

import java.util.ArrayList;
import java.util.List;

/**
 * One kept GPS sport: the one of the given "id", else the latest of the given "type"; its track
 * on the map and its figures.
 */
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
        amapMapView.onCreate(savedInstanceState);
        amapSportStartBtn.setVisibility(View.GONE); // a kept sport is not started again
        DaoSession session = MyApp.getInstance().getDaoSession();
        // -1 means no id was given, since stored ids start at zero or above.
        long id = getIntent().getLongExtra("id", -1);
        // Without an id, sorting by newest start time and limiting to 1 picks the latest sport of
        // the type; the type defaults to 0 when not given. unique gives null when there is none.
        SportMaps sport = id >= 0 ? session.getSportMapsDao().load(id) : session.getSportMapsDao().queryBuilder()
                .where(SportMapsDao.Properties.Type.eq(getIntent().getIntExtra("type", 0)))
                .orderDesc(SportMapsDao.Properties.StartTime).limit(1).unique();
        if (sport == null) {
            commentB30TitleTv.setText(R.string.nodata);
            return;
        }
        // Any type other than 1 is titled as a run.
        commentB30TitleTv.setText(getString(sport.getType() == 1 ? R.string.bzlmaps_cycle : R.string.bzlmaps_run) + " "
                + DateFormat.format("yyyy-MM-dd HH:mm", sport.getStartTime()));
        List<LatLng> track = new ArrayList<>();
        // Ascending id gives back the order the points were inserted in, which is the order the
        // fixes arrived.
        for (LatLonBean p : session.getLatLonBeanDao().queryBuilder().where(LatLonBeanDao.Properties.SportId.eq(sport.getId()))
                .orderAsc(LatLonBeanDao.Properties.Id).list()) {
            track.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        AmapSportActivity.drawTrack(amapMapView, track);
        AmapSportActivity.showFigures(sport, mapSportCountDisTv, mapSportAvgSpeedTv, mapSportCountTimeTv, mapSportKcalTv);
        // Max speed is set apart because showFigures has no view for it.
        mapSportSpeeddTv.setText(getString(R.string.bzlmaps_max_speed, sport.getMaxSpeed()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        amapMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapMapView.onDestroy();
    }

    void onClick() {
        finish();
    }
}
