/*
 * Shows the ECG records saved on the device for the connected watch, one day at a time. Each time
 * the screen resumes it reloads the list for currDay. The arrow buttons move currDay through
 * WatchUtils.obtainAroundDate and reload the list. Tapping a row places the chosen EcgSourceBean
 * on the MyApp instance and opens EcgResultActivity. sourceBeanList is the one list the adapter
 * was built over, so the loader clears and refills it in place and then notifies the adapter. The
 * help icon is shown only for Chinese locales, and it asks for confirmation before opening a help
 * video in a browser.
 */
package com.example.bozhilun.android.b31.ecg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.bean.EcgDetectResultBean;
import com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 *  显示B31心电的记录列表
 */
public class ShowEcgRecordActivity extends WatchBaseActivity implements CommonRecyclerAdapter.OnItemListener{

    private static final String TAG = "ShowEcgRecordActivity";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.showStartEcgTv)
    TextView showStartEcgTv;

    @BindView(R.id.showEcgRecordRecyclerView)
    RecyclerView showEcgRecordRecyclerView;

    @BindView(R.id.ecgRecordNoDataTv)
    TextView ecgRecordNoDataTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.commDateLin)
    LinearLayout commDateLin;

    /**
     * Built once in initViews over sourceBeanList, so the adapter reads whatever that list holds
     * at the moment it is notified.
     */
    private EcgRecordAdapter ecgRecordAdapter;
    /**
     * Shared with ecgRecordAdapter, so it must be cleared and refilled rather than reassigned, or
     * the adapter keeps showing the old list.
     */
    private List<EcgSourceBean> sourceBeanList;

    /**
     * The day being displayed and queried. It starts from WatchUtils.getCurrentDate() and keeps
     * its value across onResume, so coming back from another screen reloads the same day. It is
     * matched against detectDate with string equality, so its format must match the stored one.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /**
     * One handler for all five click targets. The generated binding class wires it up, and each
     * click arrives through that class's debouncing listener.
     */
    @OnClick({R.id.showStartEcgTv, R.id.commentB30BackImg
            ,R.id.commArrowLeft
            ,R.id.commArrowRight
            ,R.id.commentB30ShareImg})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.showStartEcgTv:
                //开启心电检测的界面
                startActivity(EcgDetectActivity.class);
                break;
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                changeDayData(true);
                break;
            case R.id.commArrowRight:
                changeDayData(false);
                break;
            case R.id.commentB30ShareImg:
                // The help dialog only reaches this branch when the share icon is visible, which
                // initViews allows only for Chinese locales.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("心电功能使用帮助");
                builder.setMessage("即将前往浏览器查看心电功能使用帮助视频，是否确认？")
                        .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //跳转网页播放视频
                                String url = "https://www.ixigua.com/6995744822480863751?logTag=e258a5a6854bd2808164";
                                // Uses an implicit VIEW intent, so the system picks the app that
                                // opens the link.
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ecg_data_layout);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Must run after ButterKnife.bind, because every field it touches except the help icon is
     * filled in by the binding.
     */
    private void initViews(){
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText("ECG");
        commDateLin.setBackgroundColor(getResources().getColor(R.color.new_colorAccent));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showEcgRecordRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this same list object, which is why findDbEcgData later mutates it
        // instead of replacing it.
        sourceBeanList = new ArrayList<>();
        ecgRecordAdapter = new EcgRecordAdapter(this,sourceBeanList,R.layout.item_ecg_record_layout);
        showEcgRecordRecyclerView.setAdapter(ecgRecordAdapter);
        ecgRecordAdapter.setmOnItemListener(this);
        // The share image is not a bound field, so it is looked up by id here and then reused as
        // the help button.
        ImageView iconImg = findViewById(R.id.commentB30ShareImg);
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar layout stays the
        // same in every language.
        iconImg.setVisibility(isZh(this) ? View.VISIBLE : View.INVISIBLE);
        iconImg.setImageResource(R.mipmap.search_help);
    }

    /**
     * Reloading here instead of in onCreate means a record saved in EcgDetectActivity appears as
     * soon as the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findDbEcgData(currDay);
    }

    /**
     * Clears the list and shows the date first. With no stored watch MAC it shows the no-data text
     * and stops. Otherwise it queries the rows for that MAC and day, then keeps only the rows
     * whose stored result JSON parses and has non-zero QT, HRV and heart averages. For example, if
     * three rows are found and one has aveHrv 0, two are shown. Any exception, such as malformed
     * JSON, is printed and the method stops.
     */
    private void findDbEcgData(String timeStamp){
        try {
            sourceBeanList.clear();
            commArrowDate.setText(timeStamp);
            String bleMac = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(bleMac)){
                showEcgRecordRecyclerView.setVisibility(View.GONE);
                ecgRecordNoDataTv.setVisibility(View.VISIBLE);
                return;
            }
            List<EcgSourceBean> list = LitePal
                    .where("bleMac = ? and detectDate = ?",bleMac,timeStamp)
                    .find(EcgSourceBean.class);
            if (list == null || list.isEmpty()){
                showEcgRecordRecyclerView.setVisibility(View.GONE);
                ecgRecordNoDataTv.setVisibility(View.VISIBLE);
                // The list was already cleared above, so this notify removes the rows of the
                // previously shown day.
                ecgRecordAdapter.notifyDataSetChanged();
                return;
            }
            showEcgRecordRecyclerView.setVisibility(View.VISIBLE);
            ecgRecordNoDataTv.setVisibility(View.GONE);
            List<EcgSourceBean> ecgSourceBeans = new ArrayList<>();
            Gson gson = new Gson();
            for (EcgSourceBean bean : list){
                EcgDetectResultBean detectResultBean = gson.fromJson(bean.getEcgDetectResult(),EcgDetectResultBean.class);
                if (detectResultBean != null
                        && detectResultBean.getAveQT() != 0
                        && detectResultBean.getAveHrv() != 0
                        && detectResultBean.getAveHeart() != 0){
                    ecgSourceBeans.add(bean);
                }
            }
            sourceBeanList.addAll(ecgSourceBeans);

            ecgRecordAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * position indexes sourceBeanList directly. The empty check ignores a click that arrives after
     * a reload has cleared the list.
     */
    @Override
    public void onItemClickListener(View view, int position) {
        if (sourceBeanList.isEmpty())return;
        EcgSourceBean sourceBean = sourceBeanList.get(position);
        // The record is passed through the application object instead of as an Intent extra.
        MyApp.getInstance().setEcgSourceBean(sourceBean);
        startActivity(EcgResultActivity.class);
    }

    @Override
    public void onLongClickListener(View view, int position) {

    }

    /**
     * Moves only when the helper returns a non-empty date that differs from currDay. Otherwise
     * currDay and the displayed list stay unchanged.
     */
    private void changeDayData(boolean left){
        String preDay = WatchUtils.obtainAroundDate(currDay,left);
        if (!preDay.equals(currDay)&& !preDay.isEmpty()) {
            currDay = preDay;
            findDbEcgData(preDay);
        }
    }

    /**
     * getLanguage returns only the language code, for example "zh" for a zh_CN locale, which gives
     * true, or "en", which gives false.
     */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.trim().endsWith("zh") || language.trim().equals("zh-rCN"))
            return true;
        else
            return false;
    }

}
