/*
 * Holds the period length and cycle, each chosen from a number list, and on save writes a MENES
 * women setting dated today. Its static helpers are shared with BabyTimeFragment. switchPage adds
 * the toolbar item that swaps the page in WomenDetailActivity. pick shows a range of numbers, and
 * today builds the date. save sends a setting to the watch through the app's operate manager and
 * stores the setting and its mode in preferences.
 */
package com.example.bozhilun.android.b30.women;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.MenuItem;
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
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.Calendar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Period settings of the veep watch: period length and cycle, written to the watch on save; the
 * toolbar switches to the baby-time page.
 */
public class JinQiFragment extends LazyFragment {

    TextView tvTitle;
    Toolbar toolbar;
    TextView jingqiLongTv;
    TextView b36InterTv;
    ToggleButton b36JingqiAutoTogg;

    private Unbinder unbinder;
    /**
     * Not read back from the stored setting, so each new view starts at 5 and 28.
     */
    int menseLength = 5;
    int menesInterval = 28;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b30_jinqi_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.women_period);
        // true makes the toolbar item open the baby-time page.
        switchPage(toolbar, R.string.women_baby_time, true);
        show();
        return view;
    }

    /** A toolbar item that shows the other page of the women's section. */
    static void switchPage(Toolbar toolbar, int title, final boolean babyTime) {
        // The title resource id also serves as the item id.
        toolbar.getMenu().add(0, title, 0, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The listener assumes the toolbar's context is WomenDetailActivity and asks it to replace
        // the current fragment; babyTime decides which fragment replaces it.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((WomenDetailActivity) toolbar.getContext()).showPage(babyTime);
                return true;
            }
        });
    }

    private void show() {
        jingqiLongTv.setText(menseLength + "");
        b36InterTv.setText(menesInterval + "");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b36JingqiRel:
                pick(getActivity(), 3, 15, new Picked() {
                    @Override
                    public void picked(int n) {
                        menseLength = n;
                        show();
                    }
                });
                break;
            case R.id.b36JingqiIntervalRel:
                pick(getActivity(), 17, 60, new Picked() {
                    @Override
                    public void picked(int n) {
                        menesInterval = n;
                        show();
                    }
                });
                break;
            case R.id.b36JingqiSaveBtn:
                // Unlike the baby-time page, no baby sex or birthday is added here.
                save(getActivity(), new WomenSetting(EWomenStatus.MENES, menseLength, menesInterval, today()));
                break;
        }
    }

    static TimeData today() {
        // Calendar months are 0-based, so the +1 gives 1 to 12; the last two values are zero.
        Calendar c = Calendar.getInstance();
        return new TimeData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0);
    }

    /** Writes the women setting to the watch and keeps it, its mode as the section's. */
    static void save(Context context, WomenSetting setting) {
        // Both callbacks ignore their data. The preferences below are written right after the
        // call, without waiting for a response.
        MyApp.getInstance().getVpOperateManager().settingWomenState(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        }, new IWomenDataListener() {
            @Override
            public void onWomenDataChange(WomenData womenData) {
            }
        }, setting);
        // The mode name decides which page WomenDetailActivity opens and the mode text on the home
        // card.
        SharedPreferencesUtils.setParam(context, WomenDetailActivity.WOMEN_STATUS, setting.getWomenStatus().name());
        // Gson JSON of the whole setting; WomenDetailActivity.showStatus parses it back.
        SharedPreferencesUtils.setParam(context, WomenDetailActivity.WOMEN_SETTING, new Gson().toJson(setting));
    }

    /**
     * Callback for pick. It receives the chosen number itself, not its list index.
     */
    interface Picked {
        void picked(int n);
    }

    /** A list of the numbers from..to; the chosen one goes to picked. */
    static void pick(Context context, final int from, int to, final Picked picked) {
        // One entry per number, both ends included: 17..60 gives 44 entries.
        final String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) items[i] = (from + i) + "";
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the list index back to a number: index 0 with from = 3 gives 3.
                picked.picked(from + which);
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. unbinder is null if the view was never created.
        if (unbinder != null) unbinder.unbind();
    }
}
