/*
 * Lists the Bluetooth devices bonded to the phone, read once when the page opens, and lets a tap
 * remove a bond through HidUtil. The list field backs the recycler adapter and is also used by the
 * click handler, so a removal changes both the data and the row shown.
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
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.HidUtil;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices paired with the phone; tapping one removes its bond.
 */
public class UnPairDeviceActivity extends WatchBaseActivity {

    /**
     * A snapshot of the bonds taken in onCreate and never refreshed while the page is open, so
     * bonds made or removed elsewhere show only after the page is reopened.
     */
    private final List<BluetoothDevice> bondedList = new ArrayList<>();
    private CommonRecyclerAdapter<BluetoothDevice> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpair_device_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.string_paired_watches);
        findViewById(R.id.commentB30BackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a phone without Bluetooth the default adapter is null, so the list stays empty and no
        // rows are drawn.
        if (bluetoothAdapter != null) bondedList.addAll(bluetoothAdapter.getBondedDevices());
        adapter = new CommonRecyclerAdapter<BluetoothDevice>(this, bondedList, R.layout.item_unpair_device_layout) {
            @Override
            public void convert(MyViewHolder holder, BluetoothDevice device) {
                holder.setText(R.id.itemUnpairNameTv, device.getName());
                holder.setText(R.id.itemUnpairMacTv, device.getAddress());
            }
        };
        adapter.setmOnItemListener(new CommonRecyclerAdapter.OnItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The row goes away only when unpairDevice reports success; on failure the list
                // and the screen stay as they were.
                if (HidUtil.getInstance(UnPairDeviceActivity.this).unpairDevice(bondedList.get(position))) {
                    bondedList.remove(position);
                    // The item is removed from the list and that exact position is notified, so
                    // later positions stay aligned. For example, after row 1 of 3 is removed, the
                    // old row 2 becomes row 1 in both the list and the view.
                    adapter.notifyItemRemoved(position);
                }
            }

            // Long presses do nothing.
            @Override
            public void onLongClickListener(View view, int position) {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.unpairRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
