/*
 * Lists today's manual heart-rate readings for the connected watch. It runs a LitePal query on
 * macStr and measureDate, once in onCreate, and the list does not refresh while the screen is
 * open.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.adapter.MeasureHeartAdapter;
import com.example.bozhilun.android.b30.bean.MeasureHeartBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import org.litepal.LitePal;

import java.util.List;

/**
 * Today's manual heart-rate readings of the connected watch, as MeasureHeartBean rows keep them.
 */
public class ManualMeaureHeartActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_manual_measure_layout);
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(R.string.manual_heart);
        findViewById(R.id.commentB30BackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null MAC address is replaced so that the query always gets a string argument.
        String mac = MyApp.getInstance().getMacAddress();
        // Only rows whose measureDate equals today's WatchUtils.getCurrentDate string exactly are
        // shown.
        List<MeasureHeartBean> list = LitePal.where("macStr = ? and measureDate = ?", mac == null ? "" : mac,
                WatchUtils.getCurrentDate()).find(MeasureHeartBean.class);
        RecyclerView recyclerView = findViewById(R.id.b30ManualRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the SpO2 item layout, which has the time and value views the adapter fills.
        recyclerView.setAdapter(new MeasureHeartAdapter(this, list, R.layout.item_measure_spo2_layout));
    }
}
