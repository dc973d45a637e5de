package com.example.bozhilun.android.b30.women;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Baby time of the veep watch's women's section: the baby's sex and birthday with the period length
 * and cycle, written to the watch as the baby mom's women setting on save; the toolbar switches to
 * the period page. The auto switch is kept in the preferences.
 */
public class BabyTimeFragment extends LazyFragment {

    private static final String AUTO = "b36_baby_jingqi_auto";

    TextView tvTitle;
    Toolbar toolbar;
    TextView babySexTv;
    TextView babyBirtyTv;
    TextView babyJingqiLongTv;
    TextView b36BabyInterTv;
    ToggleButton b36BabyJingqiAutoTogg;

    private Unbinder unbinder;
    private ESex babySex = ESex.MAN;
    private final Calendar birthday = Calendar.getInstance();
    private int menseLength = 5;
    private int menesInterval = 28;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b30_baby_time_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.women_baby_time);
        JinQiFragment.switchPage(toolbar, R.string.women_period, false);
        b36BabyJingqiAutoTogg.setChecked((boolean) SharedPreferencesUtils.getParam(getActivity(), AUTO, false));
        show();
        return view;
    }

    private void show() {
        babySexTv.setText(babySex == ESex.MAN ? R.string.women_baby_boy : R.string.women_baby_girl);
        babyBirtyTv.setText(String.format(Locale.US, "%04d-%02d-%02d", birthday.get(Calendar.YEAR),
                birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.DAY_OF_MONTH)));
        babyJingqiLongTv.setText(menseLength + "");
        b36BabyInterTv.setText(menesInterval + "");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b36BabySexRel:
                new AlertDialog.Builder(getActivity()).setItems(new String[]{getString(R.string.women_baby_boy),
                        getString(R.string.women_baby_girl)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        babySex = which == 0 ? ESex.MAN : ESex.WOMEN;
                        show();
                    }
                }).show();
                break;
            case R.id.b36BabyBirtyRel:
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        birthday.set(year, month, day);
                        show();
                    }
                }, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.b36BabyJingqiRel:
                JinQiFragment.pick(getActivity(), 3, 15, new JinQiFragment.Picked() {
                    @Override
                    public void picked(int n) {
                        menseLength = n;
                        show();
                    }
                });
                break;
            case R.id.b36BabyJingqiIntervalRel:
                JinQiFragment.pick(getActivity(), 17, 60, new JinQiFragment.Picked() {
                    @Override
                    public void picked(int n) {
                        menesInterval = n;
                        show();
                    }
                });
                break;
            case R.id.b36BabyJingqiSaveBtn:
                Calendar c = Calendar.getInstance();
                WomenSetting setting = new WomenSetting(EWomenStatus.MAMAMI, menseLength, menesInterval,
                        new TimeData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0));
                setting.setBabySex(babySex);
                setting.setBabyBirthday(new TimeData(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH) + 1,
                        birthday.get(Calendar.DAY_OF_MONTH), 0, 0));
                MyApp.getInstance().getVpOperateManager().settingWomenState(new IBleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                }, new IWomenDataListener() {
                    @Override
                    public void onWomenDataChange(WomenData womenData) {
                    }
                }, setting);
                SharedPreferencesUtils.setParam(getActivity(), WomenDetailActivity.WOMEN_STATUS, EWomenStatus.MAMAMI.name());
                SharedPreferencesUtils.setParam(getActivity(), AUTO, b36BabyJingqiAutoTogg.isChecked());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
