/*
 * Checks that LorenzChartView turns a day of HRV records into one flat array of RR intervals in
 * milliseconds.
 */
package com.evmero.protocol.view;

import static org.junit.Assert.assertEquals;

import com.evmero.protocol.model.datas.HRVOriginData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LorenzChartViewTest {

    @Test
    public void lorenzChartTakesADayOfHrv() {
        List<HRVOriginData> day = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HRVOriginData d = new HRVOriginData();
            d.setRate("60,75,80,0,250,60,60,60,60,60");
            day.add(d);
        }
        LorenzChartView view = new LorenzChartView(RuntimeEnvironment.getApplication(), null);
        view.updateData(day);
        // 8 valid beats per record (0 and 250 bpm dropped), RR = 60000 / bpm
        assertEquals(24, view.lorenzData.length);
        // Entries 0 and 1 are 60000 / 60 = 1000 and 60000 / 75 = 800, from the first two beats of
        // the first record.
        assertEquals(1000.0, view.lorenzData[0], 0.01);
        assertEquals(800.0, view.lorenzData[1], 0.01);
    }

}
