package com.example.bozhilun.android.b16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.fragment.B18OtaFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B18ScreensTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeDeviceTabShowsTheDevicePageWhoseRowsOpenSubScreens() {
        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        click(home, R.id.b16_tab_device);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.b18HomeViewPager)).getCurrentItem());
        click(home, R.id.b18DeviceOtaRel);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.b18HomeFrameLayout) instanceof B18OtaFragment);
        click(home, R.id.image_back);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void stepDetailDateArrowsMoveADayButNotPastToday() {
        B18StepDetailActivity detail = Robolectric.setupActivity(B18StepDetailActivity.class);
        TextView date = detail.findViewById(R.id.stepCurrDateTv);
        click(detail, R.id.stepCurrDateRight);
        assertEquals(WatchUtils.getCurrentDate(), date.getText().toString());
        click(detail, R.id.stepCurrDateLeft);
        assertEquals(WatchUtils.obtainFormatDate(2), date.getText().toString());
    }
}
