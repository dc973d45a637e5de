/*
 * Drives the GPS tab of the YAK home end to end under Robolectric. A watch is picked so that the
 * search screen routes to the home, and the GPS tab is selected. record() opens a sport page from
 * a tab button, starts it and feeds fixes straight into the shadowed location client's listener,
 * moving the looper clock on between fixes. stop() ends the recording and pauses and resumes the
 * home before its totals, rows and history page are checked. The home controller is shared by both
 * helpers, and YakWatch.forget() runs after each test so that no watch state carries over.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity;
import com.roughike.bottombar.BottomBar;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * The GPS tab of the YAK home: a run and a ride recorded from positions handed to the location
 * client (played as for the weather screen), the tab's totals and rows, and the history page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YakWeatherActivityTest.LocationClient.class, instrumentedPackages = "com.amap.api.location")
public class YakGpsSportTest {
    /**
     * Kept as a controller, not as the activity, so that stop() can pause and resume the home. It
     * is assigned only inside the test, so record() and stop() work only after that point.
     */
    ActivityController<YakHomeActivity> home;

    @After public void forget() {
        YakWatch.forget();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * After the click, the looper runs 100 ms so that posted work such as started activities and
     * text updates lands before the next assertion.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    /** The sport page that the tab's button opened, started; one fix every three minutes, going north, at 10 km/h; then Stop. */
    AmapSportActivity record(int button, int fixes) {
        tap(home.get(), button);
        // The tab button only sends an intent, so the page is built here from the intent taken off
        // the home's shadow, and setup() runs its lifecycle.
        AmapSportActivity sport = Robolectric.buildActivity(AmapSportActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        tap(sport, R.id.amapSportStartBtn);
        // Shadow.extract returns the LocationClient shadow because the class Config installs it
        // for the location package. It must be started after Start, or the page would take no
        // fixes.
        YakWeatherActivityTest.LocationClient client = Shadow.extract(sport.mlocationClient);
        assertTrue(client.started);
        for (int i = 0; i < fixes; i++) {
            // The first fix comes at once and each later one comes 180 000 ms (3 min) after the
            // one before. So 3 fixes span 6 min for the run and 2 span 3 min for the ride.
            if (i > 0) idle(180_000);
            AMapLocation fix = new AMapLocation("gps");
            // Each step north is 0.00452 degrees of latitude, about 0.5 km. Three fixes therefore
            // make the 1.00 km run and two make the 0.50 km ride.
            fix.setLatitude(22.54 + 0.00452 * i);
            fix.setLongitude(114.06);
            // 2.8 m/s × 3.6 = 10.08 km/h, which is the 10.1 km/h shown as the current and top
            // speed.
            fix.setSpeed(2.8f);
            fix.setErrorCode(0);
            client.listener.onLocationChanged(fix);
        }
        // Each fix must add exactly one point to the page's first polyline.
        assertEquals(fixes, ((MapView) sport.findViewById(R.id.amapMapView)).getMap().getPolylines().get(0).getPoints().size());
        return sport;
    }

    /** Stop, back to the home, which shows its tab again. */
    void stop(AmapSportActivity sport) {
        // The start button toggles, so a second tap stops the recording.
        tap(sport, R.id.amapSportStartBtn);
        tap(sport, R.id.commentB30BackImg);
        // The tab's totals and rows are read only after this pause and resume of the home.
        home.pause().resume();
        idle(100);
    }

    @Test public void aRunAndARideAreRecordedThenListedAndShownAgain() throws Exception {
        MyApp app = MyApp.getInstance();
        // The calorie figures asserted below are computed from this 70 kg weight.
        SharedPreferencesUtils.saveObject(app, UserInfoBean.PROFILE_KEY, "{\"weight\":\"70 kg\"}");
        YakWatch watch = new YakWatch();
        // Picking this watch must make the search screen open the YAK home.
        assertEquals(YakHomeActivity.class.getName(), SearchDeviceActivityTest.opened(YakAlarmScreensTest.pick(watch)));
        home = Robolectric.buildActivity(YakHomeActivity.class).setup();
        YakHomeActivity h = home.get();
        ((BottomBar) h.findViewById(R.id.b11HomeBottomBar)).selectTabAtPosition(1);
        idle(100);
        // Before any recording, the tab shows its empty image.
        assertEquals(View.VISIBLE, h.findViewById(R.id.gpsSportNoDataImg).getVisibility());

        // 1 km north in 6 minutes, by a 70 kg wearer
        AmapSportActivity run = record(R.id.gpsSportRunImg, 3);
        assertEquals("Distance: 1.00 km", text(run, R.id.mapSportCountDisTv));
        // The current speed comes from the last fix's 2.8 m/s. The average is 1.00 km over 6 min,
        // which gives 10.0 km/h.
        assertEquals("Speed: 10.1 km/h", text(run, R.id.mapSportSpeeddTv));
        assertEquals("Average speed: 10.0 km/h", text(run, R.id.mapSportAvgSpeedTv));
        assertEquals("Time: 00:06:00", text(run, R.id.mapSportCountTimeTv));
        assertEquals("Calories: 73 kcal", text(run, R.id.mapSportKcalTv)); // 70 kg x 1.001 km x 1.036
        stop(run);
        assertEquals("All sports total: 1.00 km", text(h, R.id.gpsSportAllTotalTv));
        assertEquals("Run total: 1.00 km", text(h, R.id.gpsSportTypeTotalKmTv));
        assertEquals(View.GONE, h.findViewById(R.id.gpsSportNoDataImg).getVisibility());
        RecyclerView rows = h.findViewById(R.id.gpsSportRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        String date = ((TextView) row.findViewById(R.id.itemGpsSportDateTv)).getText().toString();
        // The row's date is kept because the history page's title must repeat it after the sport
        // name.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("1.00 km", ((TextView) row.findViewById(R.id.itemGpsSportDisTv)).getText().toString());
        assertEquals("00:06:00", ((TextView) row.findViewById(R.id.itemGpsSportTimeTv)).getText().toString());

        // A tap on a row starts the history page, whose intent is taken from the home's shadow.
        row.performClick();
        Intent opened = shadowOf(h).getNextStartedActivity();
        AmapHistorySportActivity history = Robolectric.buildActivity(AmapHistorySportActivity.class, opened).setup().get();
        assertEquals("Run " + date, text(history, R.id.commentB30TitleTv));
        assertEquals("Distance: 1.00 km", text(history, R.id.mapSportCountDisTv));
        assertEquals("Average speed: 10.0 km/h", text(history, R.id.mapSportAvgSpeedTv));
        assertEquals("Top speed: 10.1 km/h", text(history, R.id.mapSportSpeeddTv));
        assertEquals("Time: 00:06:00", text(history, R.id.mapSportCountTimeTv));
        assertEquals("Calories: 73 kcal", text(history, R.id.mapSportKcalTv));
        // The history page redraws all three recorded points.
        assertEquals(3, ((MapView) history.findViewById(R.id.amapMapView)).getMap().getPolylines().get(0).getPoints().size());

        // a ride of 0.5 km in 3 minutes: the ride's list starts empty
        tap(h, R.id.gpsSportCycleTv);
        // Switching to rides changes only the per-type total and the list. The list is empty, so
        // the empty image shows again.
        assertEquals("Ride total: 0.00 km", text(h, R.id.gpsSportTypeTotalKmTv));
        assertEquals(View.VISIBLE, h.findViewById(R.id.gpsSportNoDataImg).getVisibility());
        // Two fixes make a 0.50 km ride over 3 minutes.
        AmapSportActivity ride = record(R.id.gpsSportCycleImg, 2);
        assertEquals("Calories: 14 kcal", text(ride, R.id.mapSportKcalTv)); // 70 kg x 0.50 km x 0.4
        stop(ride);
        assertEquals("All sports total: 1.50 km", text(h, R.id.gpsSportAllTotalTv));
        assertEquals("Ride total: 0.50 km", text(h, R.id.gpsSportTypeTotalKmTv));
        // The list now holds only rides, so it shows the single ride.
        assertEquals(1, rows.getAdapter().getItemCount());
        // This button opens the latest record of the selected type, which here is the ride.
        tap(h, R.id.childGpsHisImg); // the latest ride
        history = Robolectric.buildActivity(AmapHistorySportActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertTrue(text(history, R.id.commentB30TitleTv).startsWith("Ride "));
        assertEquals("Distance: 0.50 km", text(history, R.id.mapSportCountDisTv));
    }
}
