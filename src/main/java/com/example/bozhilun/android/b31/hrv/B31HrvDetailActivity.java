/*
 * On create the list, chart and Lorenz view are set up and findHrvData loads currDay; every later
 * day change, by arrow or date dialog, sets currDay and calls findHrvData again. findHrvData
 * selects the B31HRVBean rows of the watch's address and day, parses each row's JSON into one
 * HRVOriginData, and feeds that single list to the adapter, the line chart, the Lorenz view and
 * the score. The Lorenz and list tabs only swap which of two containers is visible.
 */
package com.example.bozhilun.android.b31.hrv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.util.HrvScoreUtil;
import com.evmero.protocol.view.LorenzChartView;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * HRV of one day from the stored B31HRVBean records: the score, the values' curve, the Lorenz plot or the list of
 * values; arrows move a day, the type rows open the glossary.
 */
public class B31HrvDetailActivity extends WatchBaseActivity {

    @BindView(R.id.hrvReferMarkviewImg)
    ImageView hrvReferMarkviewImg;
    @BindView(R.id.lorenz_list_descripe)
    ListView lorenzListDescripe;
    @BindView(R.id.hrvDetailHeartSocreTv)
    TextView hrvDetailHeartSocreTv;
    @BindView(R.id.hrvReferBackImg)
    ImageView hrvReferBackImg;
    @BindView(R.id.hrvNoLeroDescTv)
    TextView hrvNoLeroDescTv;
    @BindView(R.id.lorezChartView)
    LorenzChartView lorezChartView;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.b31HrvDetailTopChart)
    LineChart b31HrvDetailTopChart;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.hrvDataRrecyclerView)
    RecyclerView hrvDataRrecyclerView;
    @BindView(R.id.hrvLerozenLin)
    LinearLayout hrvLerozenLin;
    @BindView(R.id.hrvListDataConLy)
    ConstraintLayout hrvListDataConLy;
    @BindView(R.id.herLerzeoTv)
    TextView herLerzeoTv;
    @BindView(R.id.herDataTv)
    TextView herDataTv;
    @BindView(R.id.commB31TitleLayout)
    Toolbar relaLayoutTitle;

    /**
     * The adapter holds this instance, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing old rows.
     */
    private final List<HRVOriginData> hrvList = new ArrayList<>();
    private CommonRecyclerAdapter<HRVOriginData> adapter;
    /**
     * Day shown, in the format of WatchUtils.getCurrentDate, which is also the value dateStr is
     * matched against.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_hrv_detail_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("HRV");
        hrvDataRrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows reuse the SpO2 detail item layout: time and HRV value, with the third column left
        // blank.
        adapter = new CommonRecyclerAdapter<HRVOriginData>(this, hrvList, R.layout.item_b31_spo2_detail_layout) {
            @Override
            public void convert(MyViewHolder holder, HRVOriginData data) {
                // Hour 7 and minute 5 show as 07:05.
                holder.setText(R.id.itemSpo2DetailTimeTv, String.format("%02d:%02d", data.getmTime().getHour(), data.getmTime().getMinute()));
                holder.setText(R.id.itemSpo2DetailValueTv, String.valueOf(data.getHrvValue()));
                holder.setText(R.id.itemSpo2DetailHeartTv, "");
            }
        };
        hrvDataRrecyclerView.setAdapter(adapter);
        // The Lorenz container is shown first and the list is hidden.
        showLorenz(true);
        findHrvData();
    }

    private void findHrvData() {
        commArrowDate.setText(currDay);
        hrvList.clear();
        // The address goes through String.valueOf, so a null address is matched as the text
        // "null".
        List<B31HRVBean> beans = LitePal.where("bleMac = ? and dateStr = ?",
                String.valueOf(MyApp.getInstance().getMacAddress()), currDay).find(B31HRVBean.class);
        Gson gson = new Gson();
        for (B31HRVBean bean : beans) {
            // Each stored row yields one data point, in the order LitePal returns the rows.
            hrvList.add(gson.fromJson(bean.getHrvDataStr(), HRVOriginData.class));
        }
        adapter.notifyDataSetChanged();
        List<Entry> entries = new ArrayList<>();
        // The x value is the point's position in the list, not its time: the third record is
        // plotted at x 2.
        for (HRVOriginData d : hrvList) entries.add(new Entry(entries.size(), d.getHrvValue()));
        b31HrvDetailTopChart.setData(new LineData(new LineDataSet(entries, "HRV")));
        b31HrvDetailTopChart.invalidate();
        lorezChartView.updateData(hrvList);
        // With no records the hint shows and the score reads "--"; HrvScoreUtil is called only
        // with a non-empty list.
        hrvNoLeroDescTv.setVisibility(hrvList.isEmpty() ? View.VISIBLE : View.GONE);
        hrvDetailHeartSocreTv.setText(hrvList.isEmpty() ? "--" : String.valueOf(HrvScoreUtil.getSocre(hrvList)));
    }

    private void showLorenz(boolean lorenz) {
        hrvLerozenLin.setVisibility(lorenz ? View.VISIBLE : View.GONE);
        hrvListDataConLy.setVisibility(lorenz ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowDate, R.id.herLerzeoTv, R.id.herDataTv,
            R.id.commArrowLeft, R.id.commArrowRight, R.id.hrvType1, R.id.hrvType2, R.id.hrvType3,
            R.id.hrvType4, R.id.hrvType5, R.id.hrvType6, R.id.hrvType7, R.id.hrvType8, R.id.hrvType9})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.commentB30BackImg) {
            finish();
        } else if (id == R.id.herLerzeoTv || id == R.id.herDataTv) {
            // The Lorenz tab shows the plot and the data tab shows the list.
            showLorenz(id == R.id.herLerzeoTv);
        } else if (id == R.id.commArrowLeft || id == R.id.commArrowRight) {
            String day = WatchUtils.obtainAroundDate(currDay, id == R.id.commArrowLeft);
            // Reloads only when obtainAroundDate gives a non-empty day other than the current one,
            // so an arrow that cannot move leaves the screen as it is.
            if (!day.isEmpty() && !day.equals(currDay)) {
                currDay = day;
                findHrvData();
            }
        } else if (id == R.id.commArrowDate) {
            // The picked day replaces currDay and reloads without the checks the arrows make.
            DateSelectDialogView.pick(this, day -> {
                currDay = day;
                findHrvData();
            });
        } else {
            // Every other bound id, which means the nine type rows, opens the same glossary page.
            startActivity(new Intent(this, GlossaryDetailActivity.class));
        }
    }
}
