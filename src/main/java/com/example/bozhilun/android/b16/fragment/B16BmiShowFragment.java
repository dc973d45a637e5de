/*
 * Shows the profile's BMI on the scale with its weight, and the active minutes of a chosen day.
 * onCreateView computes the BMI once from the stored height and weight and keeps it for the share
 * text. showDay sums the activity time of the day's hourly entries. It opens as a sub-screen over
 * the home pages, so back pops it.
 */
package com.example.bozhilun.android.b16.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.ComputeBMIActivity;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.modle.CusLinView;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.github.mikephil.charting.charts.LineChart;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The BMI of the stored profile on its scale, with the weight, and the active minutes of the day
 * that the arrows pick (the watch's DAILY_ACTIVITY records).
 */
public class B16BmiShowFragment extends LazyFragment {

    LineChart b16BmiLinChart;
    CusLinView b16CusLinView;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView b16BmiDateTv;
    ImageView commentB30ShareImg;
    ViewPager b16BmiViewPager;
    TextView b16BmiSportTimeTv;
    TextView b16BmiSportKgTv;
    LinearLayout b16linPointLin;

    /**
     * Kept from onCreateView so the share action sends the same value the scale shows.
     */
    private String bmi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b16_bmi_show, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.string_compute_bmi);
        UserInfoBean user = UserInfoBean.read(getActivity());
        bmi = ComputeBMIActivity.computeBmi(String.valueOf(user.getHeight()), String.valueOf(user.getWeight()));
        // An empty result puts the scale at 0; any other text is parsed as a float.
        b16CusLinView.setValue(bmi.isEmpty() ? 0 : Float.parseFloat(bmi));
        b16BmiSportKgTv.setText(user.getWeight());
        showDay(WatchUtils.getCurrentDate());
        return view;
    }

    private void showDay(String day) {
        b16BmiDateTv.setText(day);
        JSONObject record = B18BleConnManager.getB18BleConnManager().getDayRecord(B18BleConnManager.DAILY_ACTIVITY, day);
        // Null when there is no record or no detailData; the loop then adds nothing.
        JSONArray details = record == null ? null : record.optJSONArray("detailData");
        int minutes = 0;
        for (int i = 0; details != null && i < details.length(); i++) {
            // Adds every hour's activity time: hours of 10, 25 and 5 give "40min".
            minutes += details.optJSONObject(i).optInt("activityTime");
        }
        // Only a missing record shows "--"; a record with no hourly entries shows "0min".
        b16BmiSportTimeTv.setText(record == null ? "--" : minutes + "min");
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // The page was opened through showSubScreen, so back pops that transaction and
                // returns to the pages.
                getActivity().onBackPressed();
                break;
            case R.id.commentB30ShareImg:
                // Shares the title and the kept BMI as plain text through the system chooser, with
                // no chooser title.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.string_compute_bmi) + " " + bmi), null));
                break;
            case R.id.b16BmiDateLeftImg:
            case R.id.b16BmiDateRightImg:
                // The left arrow passes true and the right arrow false, both from the date shown.
                showDay(WatchUtils.obtainAroundDate(b16BmiDateTv.getText().toString(), view.getId() == R.id.b16BmiDateLeftImg));
                break;
        }
    }
}
