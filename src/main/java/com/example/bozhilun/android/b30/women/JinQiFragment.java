package com.example.bozhilun.android.b30.women;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;

import java.util.Calendar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Period settings of the veep watch: period length and cycle, written to the watch on save.
 */
public class JinQiFragment extends LazyFragment {

    TextView tvTitle;
    Toolbar toolbar;
    TextView jingqiLongTv;
    TextView b36InterTv;
    ToggleButton b36JingqiAutoTogg;

    private Unbinder unbinder;
    int menseLength = 5;
    int menesInterval = 28;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b30_jinqi_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.women_period);
        show();
        return view;
    }

    private void show() {
        jingqiLongTv.setText(menseLength + "");
        b36InterTv.setText(menesInterval + "");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b36JingqiRel:
                pick(3, 15, true);
                break;
            case R.id.b36JingqiIntervalRel:
                pick(17, 60, false);
                break;
            case R.id.b36JingqiSaveBtn:
                Calendar c = Calendar.getInstance();
                WomenSetting setting = new WomenSetting(EWomenStatus.MENES, menseLength, menesInterval,
                        new TimeData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0));
                MyApp.getInstance().getVpOperateManager().settingWomenState(new IBleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                }, new IWomenDataListener() {
                    @Override
                    public void onWomenDataChange(WomenData womenData) {
                    }
                }, setting);
                break;
        }
    }

    private void pick(final int from, int to, final boolean length) {
        final String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) items[i] = (from + i) + "";
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (length) menseLength = from + which;
                else menesInterval = from + which;
                show();
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
