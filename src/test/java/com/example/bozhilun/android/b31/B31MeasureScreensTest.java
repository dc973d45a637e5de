package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.manual.ManualActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class B31MeasureScreensTest {
    private VeepWatch watch;

    @Before
    public void connect() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        watch = new VeepWatch();
        MyApp.getInstance().getVpOperateManager().connectDevice(VeepWatch.MAC, "B31",
                (IConnectResponse) (code, profile, oad) -> { }, (INotifyResponse) state -> { });
        VeepWatch.idle();
        watch.accept();
    }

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
        watch.send(watch.notify, 0x80, 1, 0, 97);
        assertEquals("97%", text(a, R.id.showSpo2ResultTv));
        click(a, R.id.commentB30BackImg);
        assertTrue(a.isFinishing());
    }

    @Test
    public void respiratoryRateComesFromTheSpo2Detection() {
        B31RespiratoryRateActivity a = Robolectric.buildActivity(B31RespiratoryRateActivity.class).setup().get();
        assertEquals((byte) 0x80, click(a, R.id.b31MeaureRateStartImg));
        watch.send(watch.notify, 0x80, 1, 0, 97, 0, 0, 6, 16);
        assertEquals("16", text(a, R.id.showB31RateStateTv));
    }

    @Test
    public void fatigueFabMeasuresAndShowsTheResult() {
        B31ManFatigueActivity a = Robolectric.buildActivity(B31ManFatigueActivity.class).setup().get();
        assertEquals((byte) 0x81, click(a, R.id.b31FatigueFab));
        watch.send(watch.notify, 0x81, 1, 0, 100, 3);
        assertEquals("3", text(a, R.id.fatiCurrTv));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.b31FaitManLin).getVisibility());
    }

    @Test
    public void manualPagesFollowTheSupportFlagsAndMeasureOnTheWatch() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "is_support_spo2", true);
        ManualActivity a = Robolectric.buildActivity(ManualActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.manualViewPager);
        assertEquals(2, pager.getAdapter().getCount());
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
