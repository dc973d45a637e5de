/*
 * Checks two B31 data screens against records saved straight into the database rather than synced
 * from a watch. Each test stores one bean for today under the MAC the app is given, builds the
 * activity, and then drives its controls. Between taps it idles the main looper so that posted UI
 * work runs before the assertions read the views.
 */
package com.example.bozhilun.android.b31;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.bpoxy.ShowSpo2DetailActivity;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.hrv.GlossaryDetailActivity;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B31DataScreensTest {

    @Test
    public void spo2DetailListsTheStoredRecordsOfTheDay() {
        // The bean below is saved under this same MAC and under today's date, the pair the screen
        // is expected to look up.
        MyApp.getInstance().setMacAddress("D1:22:33:44:55:66");
        Spo2hOriginData data = new Spo2hOriginData();
        TimeData time = new TimeData();
        time.setCurrentTime();
        data.setmTime(time);
        data.setOxygenValue(96);
        B31Spo2hBean bean = new B31Spo2hBean();
        bean.setBleMac("D1:22:33:44:55:66");
        bean.setDateStr(WatchUtils.getCurrentDate());
        // The origin data is kept in the bean as its Gson JSON text, not as an object.
        bean.setSpo2hOriginData(new Gson().toJson(data));
        bean.save();

        ShowSpo2DetailActivity a = Robolectric.buildActivity(ShowSpo2DetailActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.showSpo2DetailRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 100, 1000);
        assertEquals("96", ((TextView) list.getChildAt(0).findViewById(R.id.itemSpo2DetailValueTv)).getText().toString());
        // The left arrow moves to the previous day, which has no saved record. After the looper
        // runs, the same list should therefore report zero items.
        a.findViewById(R.id.commArrowLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void hrvDetailShowsTheDaysValuesAndOpensTheGlossary() {
        MyApp.getInstance().setMacAddress("D1:22:33:44:55:66");
        HRVOriginData data = new HRVOriginData();
        TimeData time = new TimeData();
        time.setCurrentTime();
        data.setmTime(time);
        data.setHrvValue(50);
        B31HRVBean bean = new B31HRVBean();
        bean.setBleMac("D1:22:33:44:55:66");
        bean.setDateStr(WatchUtils.getCurrentDate());
        bean.setHrvDataStr(new Gson().toJson(data));
        bean.save();

        B31HrvDetailActivity a = Robolectric.buildActivity(B31HrvDetailActivity.class).setup().get();
        // With a record stored for today, the no-data description stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.hrvNoLeroDescTv).getVisibility());
        a.findViewById(R.id.herDataTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.hrvListDataConLy).getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.hrvDataRrecyclerView)).getAdapter().getItemCount());
        // getNextStartedActivity reads the intent that Robolectric recorded for this tap; it does
        // not launch the glossary page.
        a.findViewById(R.id.hrvType3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GlossaryDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
