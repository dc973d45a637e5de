package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmero.protocol.VeepWatch;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.shareprence.SpUtil;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.EcgDetectActivity;
import com.example.bozhilun.android.b31.ecg.EcgResultActivity;
import com.example.bozhilun.android.b31.ecg.ShowEcgRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EcgScreensTest {

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        VeepWatch.idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void ecgMeasuredOnTheWatchIsStoredListedAndShown() throws Exception {
        SpUtil.clear(RuntimeEnvironment.getApplication());
        VeepWatch watch = new VeepWatch();
        MyApp.getInstance().setMacAddress(VeepWatch.MAC);
        MyApp.getInstance().getVpOperateManager().connectDevice(VeepWatch.MAC, "B31",
                (IConnectResponse) (code, profile, oad) -> { }, (INotifyResponse) state -> { });
        VeepWatch.idle();
        watch.accept();

        ActivityController<ShowEcgRecordActivity> records = Robolectric.buildActivity(ShowEcgRecordActivity.class).setup();
        assertEquals(View.VISIBLE, records.get().findViewById(R.id.ecgRecordNoDataTv).getVisibility());
        Intent detect = click(records.get(), R.id.showStartEcgTv);
        assertEquals(EcgDetectActivity.class.getName(), detect.getComponent().getClassName());

        EcgDetectActivity a = Robolectric.buildActivity(EcgDetectActivity.class, detect).setup().get();
        click(a, R.id.detectEcgImgView);
        assertEquals((byte) 0x93, watch.last()[0]);
        // result: heart 72, breath 16, HRV 40, QT 0x0190
        watch.send(watch.notify, 0x93, 1, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 72, 16, 40, 0x90, 0x01, 0, 100);
        watch.send(watch.notify, 0x93, 1, 0, 4);
        assertEquals("72", ((TextView) a.findViewById(R.id.detectEcgHeartTv)).getText().toString());

        records.pause().resume();
        assertEquals(View.GONE, records.get().findViewById(R.id.ecgRecordNoDataTv).getVisibility());
        Intent result = click(a, R.id.detectEcgDetailBtn);
        EcgResultActivity r = Robolectric.buildActivity(EcgResultActivity.class, result).setup().get();
        assertEquals("400", ((TextView) r.findViewById(R.id.ecgResultReportQTTv)).getText().toString());
    }
}
