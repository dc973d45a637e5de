/*
 * Drives the B31 manual measuring screens (SpO2, heart rate, respiratory rate, fatigue, and the
 * paged manual screen) against a scripted VeepWatch. Each test builds a page with Robolectric,
 * clicks its start control, and checks the first byte of the frame the watch last received. It
 * then plays a notification back through watch.send and reads the value the page shows. All tests
 * share one connection made in connect(), and each waits on VeepWatch.idle() after every click or
 * frame so the page's work finishes before it asserts.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.service.B30ConnStateService;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.b31.manual.ManualActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class B31MeasureScreensTest {
    private VeepWatch watch;

    @Before
    public void connect() throws Exception {
        // Stored preferences are cleared before the watch and service are built, so nothing a
        // previous test stored is read back here.
        SpUtil.clear(RuntimeEnvironment.getApplication());
        watch = new VeepWatch();
        // A null address is the page's "no watch" state, as the no-watch test shows, so the
        // connection state comes only from the connect call below.
        MyCommandManager.ADDRESS = null;
        Robolectric.setupService(B30ConnStateService.class).connB30ConnBle(VeepWatch.MAC, "B31");
        VeepWatch.idle();
        // The watch accepts the connection and then answers with the password reply. Only after
        // that do the pages see a connected watch.
        watch.accept();
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0); // password taken
    }

    /**
     * Returns the first byte of the last frame written after the click has run, so a test can
     * assert which command a control sends.
     */
    private byte click(Activity a, int id) {
        a.findViewById(id).performClick();
        VeepWatch.idle();
        return watch.last()[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void spo2StartMeasuresOnTheWatchAndShowsItsValue() {
        B31ManSpO2Activity a = Robolectric.buildActivity(B31ManSpO2Activity.class).setup().get();
        assertEquals((byte) 0x80, click(a, R.id.b31MeaureStartImg));
        // The watch's reply carries 97 as its last byte, and both the result text and the history
        // row show it with a percent sign.
        watch.send(watch.notify, 0x80, 1, 0, 97);
        assertEquals("97%", text(a, R.id.showSpo2ResultTv));
        RecyclerView list = a.findViewById(R.id.measureSpo2RecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its rows only when laid out, so the list is measured and laid out
        // by hand before row 0 is read.
        list.measure(0, 0);
        list.layout(0, 0, 100, 1000);
        assertEquals("97%", ((TextView) list.getChildAt(0).findViewById(R.id.itemMeasureValueTv)).getText().toString());
        click(a, R.id.commentB30BackImg);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withNoWatchTheSpo2AndHeartPagesSaySoAndSendNothing() {
        // Clearing the address after setup makes every page treat the watch as disconnected,
        // although the link itself is still up.
        MyCommandManager.ADDRESS = null;
        // Counts the frames written so far, so the final check can prove that neither page wrote
        // anything.
        int before = watch.written.size();
        B31ManSpO2Activity a = Robolectric.buildActivity(B31ManSpO2Activity.class).setup().get();
        a.findViewById(R.id.b31MeaureStartImg).performClick();
        VeepWatch.idle();
        assertEquals("The watch is not connected", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.showSpo2ResultTv));

        ManualActivity m = Robolectric.buildActivity(ManualActivity.class).setup().get();
        android.view.View heart = heartPage(m);
        heart.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();
        assertEquals(before, watch.written.size());
        // Two toasts in all: one from the SpO2 page and one from the heart page.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Reaches the fragment behind the first pager page and returns its view. It relies on setup()
     * having already created that view.
     */
    private static android.view.View heartPage(ManualActivity m) {
        ViewPager pager = m.findViewById(R.id.manualViewPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    @Test
    public void heartPageMeasuresOnTheWatch() {
        ManualActivity m = Robolectric.buildActivity(ManualActivity.class).setup().get();
        android.view.View heart = heartPage(m);
        assertEquals(android.view.View.VISIBLE, heart.findViewById(R.id.manualStartBtn).getVisibility());
        heart.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();
        // The first press sends a frame starting 0xD0 with 1 as its second byte. The second press
        // below sends 0 there, so one button both starts and stops.
        assertEquals((byte) 0xD0, watch.last()[0]);
        assertEquals(1, watch.last()[1]);
        watch.send(watch.notify, 0xD0, 72);
        assertEquals("72", ((TextView) heart.findViewById(R.id.manualValueTv)).getText().toString());
        heart.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();
        assertEquals(0, watch.last()[1]);
    }

    @Test
    public void respiratoryRateComesFromTheSpo2Detection() {
        B31RespiratoryRateActivity a = Robolectric.buildActivity(B31RespiratoryRateActivity.class).setup().get();
        assertEquals((byte) 0x80, click(a, R.id.b31MeaureRateStartImg));
        // A longer SpO2 frame than the plain SpO2 test uses. Its last byte, 16, is what the
        // respiratory page shows.
        watch.send(watch.notify, 0x80, 1, 0, 97, 0, 0, 6, 16);
        assertEquals("16", text(a, R.id.showB31RateStateTv));
    }

    @Test
    public void fatigueFabMeasuresAndShowsTheResult() {
        B31ManFatigueActivity a = Robolectric.buildActivity(B31ManFatigueActivity.class).setup().get();
        assertEquals((byte) 0x81, click(a, R.id.b31FatigueFab));
        // The reply's last byte, 3, becomes the current fatigue value, and the result panel
        // becomes visible.
        watch.send(watch.notify, 0x81, 1, 0, 100, 3);
        assertEquals("3", text(a, R.id.fatiCurrTv));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.b31FaitManLin).getVisibility());
    }

    @Test
    public void manualPagesFollowTheSupportFlagsAndMeasureOnTheWatch() {
        // With the SpO2 support flag set, the manual pager offers a second page next to heart
        // rate, so its adapter counts 2.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "is_support_spo2", true);
        ManualActivity a = Robolectric.buildActivity(ManualActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.manualViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The test moves to the second page and idles so that page's fragment has a view before
        // its start button is clicked.
        pager.setCurrentItem(1);
        VeepWatch.idle();
        android.view.View spo2 = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        spo2.findViewById(R.id.manualStartBtn).performClick();
        VeepWatch.idle();
        assertEquals((byte) 0x80, watch.last()[0]);
        watch.send(watch.notify, 0x80, 1, 0, 95);
        assertEquals("95%", ((TextView) spo2.findViewById(R.id.manualValueTv)).getText().toString());
    }
}
