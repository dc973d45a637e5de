/*
 * The Start button toggles running. start resets the sport, posts a one-second tick on the main
 * looper that updates the time and figures, and starts the location client. stop removes the tick
 * and the location updates and, if any fix came, inserts the sport and then its points, so each
 * point gets the id the sport insert assigned. Each accepted fix adds to distance, track, max
 * speed and kcal. drawTrack, showFigures and clock are static so the history screen can share
 * them.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.os.SystemClock;
import android.os.Looper;
import android.os.Handler;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.bzlmaps.mapdb.LatLonBean;
import com.example.bozhilun.android.bzlmaps.mapdb.SportMaps;
import com.selvabex.tourism.greendao.gen.DaoSession;

/**
 * A run or a ride ("type" 0 or 1): Start follows the phone's positions through the AMap location
 * client, draws the track and shows distance, speed, average speed, time and kcal; Stop keeps the
 * sport and its points in the greenDAO session.
 */
public class AmapSportActivity extends WatchBaseActivity implements AMapLocationListener {

    /** kcal per kg of body weight and km: running (as the ZH bracelet counts), cycling. */
    static final double[] KCAL_PER_KG_KM = {1.036, 0.4};

    MapView amapMapView;
    TextView mapSportSpeeddTv;
    TextView mapSportCountTimeTv;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    Button amapSportStartBtn;
    TextView mapSportCountDisTv;
    TextView mapSportAvgSpeedTv;
    TextView mapSportKcalTv;

    /**
     * Created on the first Start, reused on later ones, and destroyed and nulled in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    /**
     * The sport in progress. It is replaced on each start, and its id stays null until stop
     * inserts it.
     */
    private SportMaps sport;
    private final List<LatLng> track = new ArrayList<>();
    /**
     * The previous accepted fix, which starts the next distance leg. It is null right after start,
     * so the first fix adds no distance.
     */
    private AMapLocation lastFix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_sport);
        ButterKnife.bind(this);
        amapMapView.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        // A placeholder that only carries the type, which start copies into each new sport.
        sport = new SportMaps(null, type, 0, 0, 0, 0, 0);
        commentB30TitleTv.setText(type == 1 ? R.string.bzlmaps_cycle : R.string.bzlmaps_run);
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
                // running flips before start or stop run. onLocationChanged accepts fixes right
                // after Start and ignores any that arrive after Stop.
                running = !running;
                amapSportStartBtn.setText(running ? R.string.bzlmaps_sport_stop : R.string.bzlmaps_sport_start);
                if (running) {
                    start();
                } else {
                    stop();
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
            // elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
            // changes. For example, 3725000 ms after start gives 3725 s, shown as 01:02:05.
            sport.setSeconds((int) ((SystemClock.elapsedRealtime() - startMillis) / 1000));
            showFigures(sport, mapSportCountDisTv, mapSportAvgSpeedTv, mapSportCountTimeTv, mapSportKcalTv);
            // Reposts itself; only removeCallbacks in stop or onDestroy ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    /** A new sport: its time counts, and the location client hands in the positions. */
    private void start() {
        // startTime is wall-clock time for the stored row, while startMillis below measures the
        // duration.
        sport = new SportMaps(null, sport.getType(), System.currentTimeMillis(), 0, 0, 0, 0);
        track.clear();
        lastFix = null;
        startMillis = SystemClock.elapsedRealtime();
        // Posted at once, so the figures drop to zero right after Start.
        handler.post(tick);
        try {
            // Built only once; its listener is this activity, and it is asked for a high-accuracy
            // fix every 2000 ms.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setInterval(2000);
                mlocationClient.setLocationOption(option);
                mlocationClient.setLocationListener(this);
            }
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ends the sport and keeps it with its points when a position came. */
    private void stop() {
        handler.removeCallbacks(tick);
        if (mlocationClient != null) mlocationClient.stopLocation();
        // A sport with no fix is dropped rather than stored.
        if (track.isEmpty()) return;
        DaoSession session = MyApp.getInstance().getDaoSession();
        // The insert gives the sport its generated id, which each point's sportId below relies on,
        // so the sport must be inserted first.
        session.getSportMapsDao().insert(sport);
        for (LatLng p : track) {
            session.getLatLonBeanDao().insert(new LatLonBean(null, sport.getId(), p.latitude, p.longitude));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation fix) {
        // A fix is dropped whole when the sport is not running or the fix carries a nonzero error
        // code.
        if (!running || fix == null || fix.getErrorCode() != 0) return;
        if (lastFix != null) {
            // the fix keeps its own position (android.location.Location's distanceTo sees none of it)
            float[] metres = new float[1];
            android.location.Location.distanceBetween(lastFix.getLatitude(), lastFix.getLongitude(), fix.getLatitude(), fix.getLongitude(), metres);
            // distanceBetween gives metres; dividing by 1000 keeps the distance in km, so a 250 m
            // leg adds 0.25.
            sport.setDistance(sport.getDistance() + metres[0] / 1000);
        }
        lastFix = fix;
        track.add(new LatLng(fix.getLatitude(), fix.getLongitude()));
        // getSpeed is in m/s, and multiplying by 3.6 gives km/h: 2.5 m/s becomes 9 km/h.
        double speed = fix.getSpeed() * 3.6;
        sport.setMaxSpeed(Math.max(sport.getMaxSpeed(), speed));
        // Recomputed from the whole distance rather than added up. A 65 kg wearer running 5 km
        // gets 65 × 5 × 1.036 ≈ 336.7 kcal. Any type but 1 uses the running factor, and the
        // profile is read again on each fix.
        sport.setKcal(weightKg(this) * sport.getDistance() * KCAL_PER_KG_KM[sport.getType() == 1 ? 1 : 0]);
        // The whole track is redrawn on every fix.
        drawTrack(amapMapView, track);
        mapSportSpeeddTv.setText(getString(R.string.bzlmaps_speed, speed));
        showFigures(sport, mapSportCountDisTv, mapSportAvgSpeedTv, mapSportCountTimeTv, mapSportKcalTv);
    }

    /** The wearer's weight from the profile ("65 kg"), 60 kg when none is given. */
    static double weightKg(Context context) {
        String weight = UserInfoBean.read(context).getWeight();
        // Keeps only digits and dots, so "65 kg" becomes "65".
        String kg = weight == null ? "" : weight.replaceAll("[^0-9.]", "");
        // "kg" alone strips to "" and so gives 60.
        return kg.isEmpty() ? 60 : Double.parseDouble(kg);
    }

    /** The track as one line, the camera on its last point. */
    static void drawTrack(MapView map, List<LatLng> track) {
        // Clearing first removes the previous line and anything else on the map, so each call
        // shows only the given track.
        map.getMap().clear();
        if (track.isEmpty()) return;
        map.getMap().addPolyline(new PolylineOptions().addAll(track));
        // The camera goes to the newest point at zoom 16, following the wearer.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(track.get(track.size() - 1), 16));
    }

    /** Distance, average speed, time (hh:mm:ss) and kcal of a sport. */
    static void showFigures(SportMaps sport, TextView distance, TextView avgSpeed, TextView time, TextView kcal) {
        Context context = distance.getContext();
        int s = sport.getSeconds();
        distance.setText(context.getString(R.string.bzlmaps_distance, sport.getDistance()));
        // Average km/h is distance × 3600 / seconds, so 3 km in 1200 s gives 9. At zero seconds it
        // shows 0 instead of the Infinity or NaN that double division would give.
        avgSpeed.setText(context.getString(R.string.bzlmaps_avg_speed, s == 0 ? 0 : sport.getDistance() * 3600 / s));
        time.setText(context.getString(R.string.bzlmaps_time, clock(s)));
        kcal.setText(context.getString(R.string.bzlmaps_kcal, sport.getKcal()));
    }

    /** A time as hh:mm:ss. */
    public static String clock(int s) {
        // Hours do not wrap, so 90000 s shows as 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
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
        // Removing the tick first stops it reposting and updating views after the screen is gone.
        handler.removeCallbacks(tick);
        amapMapView.onDestroy();
        if (mlocationClient != null) {
            // Nulled after destroying, so no later call reaches a destroyed client.
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
