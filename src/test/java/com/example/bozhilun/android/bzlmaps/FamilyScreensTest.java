/*
 * Starts a set of screens from several packages in Robolectric and checks three things. Each
 * screen's back control must finish it, a B18I setting row must start the heart-rate screen, and
 * the map sport timer must count only while started.
 */
package com.example.bozhilun.android.bzlmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.B18SleepDetailActivity;
import com.example.bozhilun.android.b18i.b18isystemic.B18IAppSettingActivity;
import com.example.bozhilun.android.b18i.b18isystemic.B18ISettingActivity;
import com.example.bozhilun.android.b18i.b18isystemic.B18ITargetSettingActivity;
import com.example.bozhilun.android.b18i.b18isystemic.HeartRateActivity;
import com.example.bozhilun.android.b18i.b18isystemic.MinePersonDataActivity;
import com.example.bozhilun.android.b18i.b18isystemic.SedentaryReminder;
import com.example.bozhilun.android.b18i.b18isystemic.SleepGoalActivity;
import com.example.bozhilun.android.b18i.b18iutils.B18ITimePicker;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapHistorySportActivity;
import com.example.bozhilun.android.bzlmaps.gaodemaps.AmapSportActivity;
import com.example.bozhilun.android.xwatch.XWatchIntelActivity;
import com.example.bozhilun.android.xwatch.fragment.XWatchSportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The xwatch, b16, b18i and bzlmaps screens start with their layouts; back closes them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyScreensTest {

    /**
     * The looper idle after the click runs anything the click posted before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screensStartAndBackCloses() {
        // Each row pairs an activity class with the id of its back control. The ids differ between
        // screens, so each class lists its own.
        Object[][] screens = {
                {XWatchIntelActivity.class, R.id.commentB30BackImg},
                {XWatchSportDetailActivity.class, R.id.xWatchBackImg},
                {B18SleepDetailActivity.class, R.id.commentB30BackImg},
                {B18ISettingActivity.class, R.id.image_back},
                {B18IAppSettingActivity.class, R.id.image_back},
                {B18ITargetSettingActivity.class, R.id.image_fanhui},
                {HeartRateActivity.class, R.id.image_back},
                {MinePersonDataActivity.class, R.id.image_back},
                {SedentaryReminder.class, R.id.image_back},
                {SleepGoalActivity.class, R.id.image_back},
                {B18ITimePicker.class, R.id.image_back},
                {AmapHistorySportActivity.class, R.id.commentB30BackImg},
                {AmapSportActivity.class, R.id.commentB30BackImg},
        };
        for (Object[] s : screens) {
            // The cast is unchecked because the table holds Objects; every first column is an
            // Activity class.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.setupActivity((Class<? extends Activity>) s[0]);
            click(a, (Integer) s[1]);
            // The message names the screen whose back control did not finish it.
            assertTrue(s[0] + " stays open", a.isFinishing());
        }
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        B18ISettingActivity setting = Robolectric.setupActivity(B18ISettingActivity.class);
        click(setting, R.id.set_heart);
        // The set_heart row must start HeartRateActivity; getNextStartedActivity returns that
        // intent.
        assertEquals(HeartRateActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sportStartCountsTheTimeUntilStop() {
        AmapSportActivity sport = Robolectric.setupActivity(AmapSportActivity.class);
        TextView time = sport.findViewById(R.id.mapSportCountTimeTv);
        // The same button starts and stops the count: three seconds of looper time after the first
        // tap, the label reads 00:00:03.
        click(sport, R.id.amapSportStartBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Time: 00:00:03", time.getText().toString());
        click(sport, R.id.amapSportStartBtn);
        // After the second tap, five more seconds leave the label at 00:00:03, so the count
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Time: 00:00:03", time.getText().toString());
    }
}
