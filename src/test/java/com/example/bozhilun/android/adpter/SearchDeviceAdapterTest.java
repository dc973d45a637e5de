/*
 * Renders one scanned watch through SearchDeviceAdapter inside a real RecyclerView. It checks the
 * row's name, address and signal text, and that the row's bind button reports the row's position.
 */
package com.example.bozhilun.android.adpter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchDeviceAdapterTest {

    @Test
    public void scannedWatchRowShowsItAndBindsIt() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        // The shadow sets the name that the adapter reads from the device.
        shadowOf(device).setName("B30");
        List<SearchDeviceBean> list = new ArrayList<>();
        // The signal strength is handed over as the string "-60", made by concatenation, and the
        // row shows it unchanged.
        list.add(new SearchDeviceBean(device, -60 + "", new byte[]{2, 1, 6}));
        SearchDeviceAdapter adapter = new SearchDeviceAdapter(list, context);
        // A one-element array lets the anonymous listener record the position; -1 means
        // itemClickBind never ran.
        final int[] bound = {-1};
        adapter.setOnSearchDeviceItemClickListener(new SearchDeviceAdapter.OnSearchDeviceItemClickListener() {
            @Override
            public void itemClickBind(int position) {
                bound[0] = position;
            }

            @Override
            public void itemClickListener(int position) {
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Without an exact measure and layout the RecyclerView creates no children, and
        // getChildAt(0) would return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        View row = recyclerView.getChildAt(0);
        assertEquals("B30", ((TextView) row.findViewById(R.id.blue_name_tv)).getText().toString());
        assertEquals("AA:BB:CC:DD:EE:01", ((TextView) row.findViewById(R.id.snmac_tv)).getText().toString());
        assertEquals("-60", ((TextView) row.findViewById(R.id.rssi_tv)).getText().toString());
        // Only the bind button is clicked, so itemClickListener stays empty and bound[0] becomes
        // 0, the first row.
        row.findViewById(R.id.bind_btn).performClick();
        assertEquals(0, bound[0]);
    }
}
