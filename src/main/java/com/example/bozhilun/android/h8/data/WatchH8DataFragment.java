/*
 * Lazily loaded fragment for the H8 data page: a step line chart with week, month and year tabs,
 * step, distance and calorie fields, and the user's height, weight, age and sex. onCreateView
 * binds the views and selects the week tab. Each time the fragment becomes visible the profile is
 * read again, so changes saved on the personal page appear once it shows again. The click handler
 * switches tabs and opens the profile, the step chart, the share page and the device page.
 */
package com.example.bozhilun.android.h8.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.example.bozhilun.android.h8.H8ShareActivity;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The H8 data page: steps with week, month and year tabs; opens the step chart and the share page.
 */
public class WatchH8DataFragment extends LazyFragment {

    @BindView(R.id.watch_newh8dataweekChar)
    LineChart watchNewh8dataweekChar;
    @BindView(R.id.h8UserHeightTv)
    TextView h8UserHeightTv;
    @BindView(R.id.h8UserWeighttTv)
    TextView h8UserWeighttTv;
    @BindView(R.id.h8UserAgetTv)
    TextView h8UserAgetTv;
    @BindView(R.id.watch_newh8_dataStepTv)
    TextView watchNewh8DataStepTv;
    @BindView(R.id.watch_newh8_dataDisTv)
    TextView watchNewh8DataDisTv;
    @BindView(R.id.watch_newh8_dataKcalTv)
    TextView watchNewh8DataKcalTv;
    @BindView(R.id.week_newtv1)
    TextView weekNewtv1;
    @BindView(R.id.month_newtv2)
    TextView monthNewtv2;
    @BindView(R.id.year_newtv3)
    TextView yearNewtv3;
    @BindView(R.id.watch_newh8_datadatelTv)
    TextView watchNewh8DatadatelTv;
    @BindView(R.id.xTv1)
    TextView xTv1;
    @BindView(R.id.xTv2)
    TextView xTv2;
    @BindView(R.id.xTv3)
    TextView xTv3;
    @BindView(R.id.xTv4)
    TextView xTv4;
    @BindView(R.id.xTv5)
    TextView xTv5;
    @BindView(R.id.xTv6)
    TextView xTv6;
    @BindView(R.id.xTv7)
    TextView xTv7;
    @BindView(R.id.h8UserSexTv)
    TextView h8UserSexTv;
    @BindView(R.id.h8_x_lin)
    LinearLayout h8XLin;
    @BindView(R.id.xRb1)
    RadioButton xRb1;
    @BindView(R.id.xRb2)
    RadioButton xRb2;
    @BindView(R.id.xRb3)
    RadioButton xRb3;
    @BindView(R.id.xRb4)
    RadioButton xRb4;
    @BindView(R.id.xRb5)
    RadioButton xRb5;
    @BindView(R.id.xRb6)
    RadioButton xRb6;
    @BindView(R.id.xRb7)
    RadioButton xRb7;
    @BindView(R.id.h8_teset_radio_lin)
    LinearLayout h8TesetRadioLin;
    @BindView(R.id.h8xRg)
    RadioGroup h8xRg;
    @BindView(R.id.h8_data_titleTv)
    TextView h8DataTitleTv;
    @BindView(R.id.week_newview1)
    View weekNewview1;
    @BindView(R.id.month_newview2)
    View monthNewview2;
    @BindView(R.id.year_newview3)
    View yearNewview3;
    @BindView(R.id.newH8XView)
    View newH8XView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_h8_data_layout, container, false);
        ButterKnife.bind(this, view);
        // Selecting here, right after binding, sets the week tab and its underline before the page
        // is first shown.
        selectTab(0);
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // A visibility change can arrive before onCreateView has bound the views; the null check
        // on one bound view skips the refresh until the views exist.
        if (isVisible && h8UserHeightTv != null) showUser();
    }

    /** Height, weight, age and sex of the profile that the personal page keeps. */
    private void showUser() {
        // The profile is read fresh on every call rather than kept in a field, so the latest saved
        // values are shown.
        UserInfoBean user = UserInfoBean.read(getActivity());
        h8UserHeightTv.setText(user.getHeight());
        h8UserWeighttTv.setText(user.getWeight());
        // Age is computed from the stored birthday; an empty birthday shows "--" and
        // getAgeFromBirthTime is not called.
        h8UserAgetTv.setText(WatchUtils.isEmpty(user.getBirthday()) ? "--" : String.valueOf(WatchUtils.getAgeFromBirthTime(user.getBirthday())));
        // The sex text comes from the personal page's own helper, so both screens show the same
        // word for the same stored value.
        h8UserSexTv.setText(MyPersonalActivity.sexName(user));
    }

    @OnClick({R.id.week_newtv1, R.id.month_newtv2, R.id.year_newtv3, R.id.newh8dataUserLi, R.id.h8_dataLinChartImg, R.id.h8_dataShareImg, R.id.h8_data_titleLinImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.week_newtv1:
                selectTab(0);
                break;
            case R.id.month_newtv2:
                selectTab(1);
                break;
            case R.id.year_newtv3:
                selectTab(2);
                break;
            case R.id.newh8dataUserLi:
                // The shown profile is edited on this page; edits appear here when showUser runs
                // on a later visible change.
                startActivity(new android.content.Intent(getActivity(), MyPersonalActivity.class));
                break;
            case R.id.h8_dataLinChartImg:
                startActivity(new android.content.Intent(getActivity(), H8DataLinchartActivity.class));
                break;
            case R.id.h8_dataShareImg:
                startActivity(new android.content.Intent(getActivity(), H8ShareActivity.class));
                break;
            case R.id.h8_data_titleLinImg:
                startActivity(new android.content.Intent(getActivity(), com.example.bozhilun.android.h8.WatchDeviceActivity.class));
                break;
        }
    }


    /** Marks the week (0), month (1) or year (2) tab, with its underline, as the one shown. */
    private void selectTab(int tab) {
        // Tabs and underlines are paired by index: 0 week, 1 month, 2 year.
        TextView[] tabs = {weekNewtv1, monthNewtv2, yearNewtv3};
        View[] lines = {weekNewview1, monthNewview2, yearNewview3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
            // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not
            // shift when the selection moves.
            lines[i].setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
