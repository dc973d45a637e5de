package com.example.bozhilun.android.h8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.data.H8DataLinchartActivity;
import com.example.bozhilun.android.h8.data.WatchH8DataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H8ScreensTest {

    @Test
    public void homeShowsTheDataPageWhoseChartButtonOpensTheStepChart() {
        H8HomeActivity home = Robolectric.buildActivity(H8HomeActivity.class).setup().get();
        idle();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof WatchH8DataFragment);
        home.findViewById(R.id.h8_dataLinChartImg).performClick();
        idle();
        assertEquals(H8DataLinchartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceSettingsRowsOpenAlarmsMessagesAndWatchTime() {
        WatchDeviceActivity device = Robolectric.buildActivity(WatchDeviceActivity.class).setup().get();
        int[] rows = {R.id.watch_mynaozhongRel, R.id.watch_mymsgRel, R.id.watch_mycaozuoRel};
        Class<?>[] screens = {H8AlarmActivity.class, WatchMessageActivity.class, GetWatchTimeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            device.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
