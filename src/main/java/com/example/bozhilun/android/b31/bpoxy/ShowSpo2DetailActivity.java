/*
 * Lists one day's stored SpO2 records for the current watch, one row per record with its time,
 * oxygen value and heart value. findSpo2Data sets the date label, queries the beans by address and
 * day, parses each bean's JSON into the list the adapter holds, and refreshes it. The arrows
 * change currDay and reload, but only when they give a different, non-empty day.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/** The stored SpO2 records (B31Spo2hBean) of the watch for one day: time, SpO2 and heart rate; arrows move a day. */
public class ShowSpo2DetailActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.showSpo2DetailLeftTv)
    TextView showSpo2DetailLeftTv;
    @BindView(R.id.showSpo2DetailMiddleTv)
    TextView showSpo2DetailMiddleTv;
    @BindView(R.id.showSpo2DetailRightTv)
    TextView showSpo2DetailRightTv;
    @BindView(R.id.showSpo2DetailRecyclerView)
    RecyclerView showSpo2DetailRecyclerView;

    /**
     * The adapter is given this list at creation, so findSpo2Data clears and refills it in place
     * rather than assigning a new list.
     */
    private final List<Spo2hOriginData> spo2List = new ArrayList<>();
    private CommonRecyclerAdapter<Spo2hOriginData> adapter;
    /**
     * Starts at today; this screen does not receive a day from the caller.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_spo2_detail_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_spo2);
        showSpo2DetailLeftTv.setText(R.string.b31_time);
        showSpo2DetailMiddleTv.setText(R.string.b31_spo2);
        showSpo2DetailRightTv.setText(R.string.b31_heart);
        showSpo2DetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<Spo2hOriginData>(this, spo2List, R.layout.item_b31_spo2_detail_layout) {
            @Override
            public void convert(MyViewHolder holder, Spo2hOriginData data) {
                // Hours and minutes are zero-padded, so 7:05 shows as "07:05".
                holder.setText(R.id.itemSpo2DetailTimeTv, String.format("%02d:%02d", data.getmTime().getHour(), data.getmTime().getMinute()));
                holder.setText(R.id.itemSpo2DetailValueTv, String.valueOf(data.getOxygenValue()));
                holder.setText(R.id.itemSpo2DetailHeartTv, String.valueOf(data.getHeartValue()));
            }
        };
        showSpo2DetailRecyclerView.setAdapter(adapter);
        findSpo2Data();
    }

    private void findSpo2Data() {
        commArrowDate.setText(currDay);
        spo2List.clear();
        // String.valueOf turns a null address into the text "null". The query then matches only
        // records stored under that text, and normally finds none.
        List<B31Spo2hBean> beans = LitePal.where("bleMac = ? and dateStr = ?",
                String.valueOf(MyApp.getInstance().getMacAddress()), currDay).find(B31Spo2hBean.class);
        Gson gson = new Gson();
        for (B31Spo2hBean bean : beans) {
            // Records keep the order the query returned them in; there is no sort here.
            spo2List.add(gson.fromJson(bean.getSpo2hOriginData(), Spo2hOriginData.class));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        if (view.getId() == R.id.commentB30BackImg) {
            finish();
        } else {
            // The left arrow passes true, the right arrow false.
            String day = WatchUtils.obtainAroundDate(currDay, view.getId() == R.id.commArrowLeft);
            // An empty answer, or the same day again, leaves the screen as it is and skips the
            // reload.
            if (!day.isEmpty() && !day.equals(currDay)) {
                currDay = day;
                findSpo2Data();
            }
        }
    }
}
