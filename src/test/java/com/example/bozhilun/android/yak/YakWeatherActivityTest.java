/*
 * Robolectric tests of the weather screen, which finds the phone's place, fetches that place's
 * weather from AppServer and pushes it to a YAK watch. A shadow replaces the location client: it
 * keeps the listener the activity registers and records whether location is running, so located()
 * can hand in one position and check that the screen stopped listening. Each test first starts the
 * server with two places, connects the recorded watch and sets a preference, and afterwards stops
 * the server and forgets the watch. The tests then read the frames the watch received from
 * YakWatch's written list and its settings map.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.bozhilun.android.R;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import appserver.AppServer;

/**
 * The weather screen: the phone's place, the weather of it from AppServer, the push to a YAK watch.
 * The location SDK (which would call its own servers) is played by a shadow that hands in a fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YakWeatherActivityTest.LocationClient.class, instrumentedPackages = "com.amap.api.location")
public class YakWeatherActivityTest {
    /**
     * Constructor, option and destroy do nothing, so no SDK code runs. The listener is kept so the
     * test can call it, and the started flag follows startLocation and stopLocation so located()
     * can check both.
     */
    @Implements(AMapLocationClient.class)
    public static class LocationClient {
        AMapLocationListener listener;
        boolean started;

        @Implementation protected void __constructor__(Context context) {
        }

        @Implementation protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation protected void startLocation() {
            started = true;
        }

        @Implementation protected void stopLocation() {
            started = false;
        }

        @Implementation protected void onDestroy() {
        }
    }

    YakWatch watch;
    AppServer server;

    @Before public void connect() throws Exception {
        server = AppServer.start();
        server.addWeather("Shenzhen", 22.54, 114.06, "雨", 24);
        server.addWeather("Beijing", 39.90, 116.40, "晴", 3);
        watch = YakWatch.connected();
        // The preference goes into the watch's application before any activity is built, so the
        // screen sees it from its first read.
        SharedPreferencesUtils.setParam(watch.app, "weather_get_info", true);
    }

    @After public void forget() {
        server.stop();
        YakWatch.forget();
    }

    /**
     * Polls at most 250 times, each sleeping 20 ms and then idling the watch's looper by 10. It
     * checks the condition once more afterwards, so a timeout fails the assertion instead of
     * hanging the test.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(done.call());
    }

    /** The screen with a location fix near Shenzhen handed in by the location client. */
    YakWeatherActivity located() {
        // setup() runs create, start and resume, so the activity should already have started
        // location when the shadow is read.
        YakWeatherActivity a = Robolectric.buildActivity(YakWeatherActivity.class).setup().get();
        LocationClient client = Shadow.extract(a.mlocationClient);
        assertTrue(client.started);
        // 22.60/114.00 lies much nearer Shenzhen's 22.54/114.06 than Beijing's 39.90/116.40, so
        // the nearest place the server matches is Shenzhen.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.60);
        fix.setLongitude(114.00);
        fix.setCity("Shenzhen");
        // Error code 0 is the location SDK's success code; a nonzero code would mark the reading
        // as failed.
        fix.setErrorCode(0);
        client.listener.onLocationChanged(fix);
        assertFalse(client.started); // one fix is enough
        return a;
    }

    /** Rain (3), 24 degrees, two zeros, then the place. */
    static final byte[] RAIN_IN_SHENZHEN = {3, 24, 0, 0, 'S', 'h', 'e', 'n', 'z', 'h', 'e', 'n'};

    @Test public void theNearestPlacesWeatherIsSentToTheWatch() throws Exception {
        SharedPreferencesUtils.setParam(watch.app, "weather_auto_set", true);
        YakWeatherActivity a = located();
        assertEquals("Shenzhen", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        await(() -> !watch.written.isEmpty());
        byte[] f = watch.last();
        // The 0x16 here is the same key the settings map is read with, and the final 12 equals the
        // twelve bytes of RAIN_IN_SHENZHEN.
        assertArrayEquals(new byte[] {(byte) 0xBE, 1, 0x16, 0, 12}, Arrays.copyOf(f, 5));
        assertArrayEquals(RAIN_IN_SHENZHEN, watch.settings.get(0x16));
        // Index 9 is the five header bytes plus the four leading payload bytes (3, 24, 0, 0), and
        // 8 is the length of "Shenzhen".
        assertEquals("Shenzhen", new String(f, 9, 8, StandardCharsets.UTF_8));
    }

    @Test public void withAutoSetOffTheWeatherWaitsUntilItIsSwitchedOn() throws Exception {
        SharedPreferencesUtils.setParam(watch.app, "weather_auto_set", false);
        YakWeatherActivity a = located();
        // mCity is private, so it is read by reflection. Waiting for it makes sure the server
        // reply has arrived, so the empty-write check below cannot pass just because nothing had
        // happened yet.
        Field city = YakWeatherActivity.class.getDeclaredField("mCity");
        city.setAccessible(true);
        await(() -> "Shenzhen".equals(city.get(a))); // the reply came
        idle(100);
        assertTrue(watch.written.isEmpty());
        ((ToggleButton) a.findViewById(R.id.auto_set)).setChecked(true);
        idle(100);
        // Turning the toggle on must cause exactly one write, the weather that was held back.
        assertEquals(1, watch.written.size());
        assertArrayEquals(RAIN_IN_SHENZHEN, watch.settings.get(0x16));
    }
}
