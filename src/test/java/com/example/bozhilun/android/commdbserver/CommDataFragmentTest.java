/*
 * Checks CommDataFragment's trend charts and the CommentDataActivity that hosts it. The first test
 * saves one heart-rate summary for the mac stored under "mylanmac" and adds the fragment to a bare
 * FragmentActivity. It waits for the heart chart to fill, then checks the entry count, the colours
 * and the month tab's highlight. The second test checks that the screen holds the fragment and
 * closes from its back arrow.
 */
package com.example.bozhilun.android.commdbserver;

import static com.example.bozhilun.android.b31.B31HomeTest.assertWhiteReadsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommDataFragmentTest {

    @Test
    public void weekShowsTheStoredHeartRatesAndMonthTabTakesOver() throws Exception {
        String mac = "AA:BB:CC:DD:EE:FF";
        // The summary below is saved for the same mac that is stored under this key, so the
        // fragment finds it.
        SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", mac);
        CommDBManager.getCommDBManager().saveCommHeartData("B30", mac, WatchUtils.obtainFormatDate(2), 130, 60, 80);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommDataFragment fragment = new CommDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LineChart heart = fragment.getView().findViewById(R.id.heartLinChart);
        // The chart fills asynchronously. The loop runs up to 500 rounds of a 20 ms real sleep
        // plus a main-looper idle, about 10 s, until getData() is set.
        for (int i = 0; i < 500 && heart.getData() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the one saved day has data, so the week chart holds a single entry.
        assertEquals(1, heart.getData().getEntryCount());
        // the line and the axis labels are white: the page under the charts is dark enough to read them
        assertEquals(Color.WHITE, heart.getData().getDataSetByIndex(0).getColor());
        assertEquals(Color.WHITE, heart.getXAxis().getTextColor());
        assertWhiteReadsOn(heart);

        TextView month = fragment.getView().findViewById(R.id.b30DataMonthTv);
        month.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the month tab turns its text white.
        assertEquals(Color.WHITE, month.getCurrentTextColor());
    }

    @Test
    public void trendScreenHoldsTheDataFragmentAndItsBackArrowCloses() {
        CommentDataActivity screen = Robolectric.buildActivity(CommentDataActivity.class).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.commentDataFrameLayout) instanceof CommDataFragment);
        screen.findViewById(R.id.commentB30BackImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
