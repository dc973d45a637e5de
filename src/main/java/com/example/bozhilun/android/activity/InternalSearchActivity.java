/*
 * Starts a Bluetooth LE scan when the screen is created and stops it when the screen is destroyed.
 * Each device is added to the list behind the RecyclerView adapter the first time its MAC is seen.
 * The list and the MAC set change together, and only on the UI thread.
 */
package com.example.bozhilun.android.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.InternalSearchAdapter;
import com.example.bozhilun.android.adpter.SearchDeviceBean;
import com.example.bozhilun.android.base.WatchBaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Raw LE scan while the screen is open: each device once, with its name, MAC and scan record.
 */
public class InternalSearchActivity extends WatchBaseActivity {

    /**
     * Backs the adapter directly, so it must change only together with a notify call.
     */
    private final List<SearchDeviceBean> deviceList = new ArrayList<>();
    private final Set<String> macSet = new HashSet<>();
    private InternalSearchAdapter adapter;
    private BluetoothAdapter bluetoothAdapter;

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // Scan callbacks may arrive off the main thread; posting them keeps the list, the set
            // and the adapter on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set.add returns false for a MAC already listed, so later reports of that
                    // device, even with a newer RSSI, are dropped.
                    if (!macSet.add(device.getAddress())) return;
                    deviceList.add(new SearchDeviceBean(device, rssi + "", scanRecord));
                    // The new row is always the last one, so only that position is announced.
                    adapter.notifyItemInserted(deviceList.size() - 1);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_search_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.string_raw_scan);
        findViewById(R.id.commentB30BackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new InternalSearchAdapter(this, deviceList, R.layout.item_internal_search_layout);
        RecyclerView recyclerView = findViewById(R.id.internalRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth gives a null adapter, and the list then stays empty.
        if (bluetoothAdapter != null) bluetoothAdapter.startLeScan(leScanCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping needs the same callback object that started the scan; if the scan were left
        // running, it would keep delivering to this finished screen.
        if (bluetoothAdapter != null) bluetoothAdapter.stopLeScan(leScanCallback);
    }
}
