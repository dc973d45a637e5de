/*
 * Runs a manual blood-oxygen reading on the connected watch and keeps a list of the readings taken
 * on this page. A tap on the start image flips the measuring flag and starts or stops the watch's
 * SpO2 detection. The one spo2hDataListener serves both calls: each callback moves the ring and,
 * once a value arrives, adds a row to values, the list the adapter shows. onDestroy stops a
 * detection that is still running.
 */
package com.example.bozhilun.android.b31;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.adapter.MeasureSpo2Adapter;
import com.example.bozhilun.android.b30.b30view.TmpCustomCircleProgressBar;
import com.example.bozhilun.android.b30.bean.MeasureSpo2Bean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Manual SpO2 measurement: the start image starts (or stops) the watch's SpO2 detection; each value
 * the watch measures is listed under it. Without a connected watch it only says so.
 */
public class B31ManSpO2Activity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b31MeaureSpo2ProgressView)
    TmpCustomCircleProgressBar b31MeaureSpo2ProgressView;
    @BindView(R.id.b31MeaureStartImg)
    ImageView b31MeaureStartImg;
    @BindView(R.id.showSpo2ResultTv)
    TextView showSpo2ResultTv;
    @BindView(R.id.spo2ShowGifImg)
    ImageView spo2ShowGifImg;
    @BindView(R.id.measureSpo2RecyclerView)
    RecyclerView measureSpo2RecyclerView;

    /**
     * True between a start tap and the next tap; onDestroy uses it to decide whether a stop must
     * still be sent.
     */
    private boolean measuring;
    /**
     * Backs the adapter: the newest reading sits at index 0, and the list lives only as long as
     * this page.
     */
    private final List<MeasureSpo2Bean> values = new ArrayList<>();
    private MeasureSpo2Adapter adapter;

    private final ISpo2hDataListener spo2hDataListener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData data) {
            b31MeaureSpo2ProgressView.setProgress(data.getCheckingProgress());
            // Callbacks also come while the check is still running; only a value above zero is a
            // reading, so progress-only updates add no row.
            if (data.getValue() > 0) {
                showSpo2ResultTv.setText(data.getValue() + "%");
                MeasureSpo2Bean bean = new MeasureSpo2Bean();
                bean.setMeasureDate(WatchUtils.getCurrentDate());
                bean.setMeasureTime(WatchUtils.getCurrentDate1());
                bean.setSpo2Value(data.getValue() + "%");
                // Inserting at 0 keeps the latest reading on top; notifyDataSetChanged then
                // redraws the whole list.
                values.add(0, bean);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_man_spo2_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_spo2);
        b31MeaureSpo2ProgressView.setMaxProgress(100);
        measureSpo2RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeasureSpo2Adapter(values, this);
        measureSpo2RecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.b31MeaureStartImg})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else if (view.getId() == R.id.b31MeaureStartImg) {
            // No stored watch address means no connection, so the flag keeps its value and nothing
            // is sent.
            if (MyCommandManager.ADDRESS == null) {
                Toast.makeText(this, R.string.string_not_coon, Toast.LENGTH_SHORT).show();
                return;
            }
            // The same image both starts and stops: the first tap starts, the second stops, the
            // third starts again.
            measuring = !measuring;
            if (measuring) {
                showSpo2ResultTv.setText(R.string.b31_measuring);
                MyApp.getInstance().getVpOperateManager().startDetectSPO2H(null, spo2hDataListener);
            } else {
                MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends a stop only for a detection left running, so leaving the page does not leave the
        // watch measuring for a listener whose views are gone.
        if (measuring) {
            MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, spo2hDataListener);
        }
        super.onDestroy();
    }
}
