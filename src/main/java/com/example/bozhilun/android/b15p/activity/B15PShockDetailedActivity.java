package com.example.bozhilun.android.b15p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.BractletDrinkSet;
import com.melroRen.tjdmain.contr.BractletFuncSet;
import com.melroRen.tjdmain.contr.BractletSedentarySet;
import com.melroRen.tjdmain.contr.L4Command;

import butterknife.ButterKnife;

/**
 * The B15P drink ("type" drink) or sedentary reminder: the watch keeps only its interval in
 * minutes and its on/off bit among the function switches, so the start/end, date and time rows
 * stay hidden. An interval of 0 turns the reminder off.
 */
public class B15PShockDetailedActivity extends WatchBaseActivity {

    TextView barTitles;
    TextView textShockTime;
    TextView textStartShockTime;
    TextView textStopShockTime;
    LinearLayout tixingjiange;
    LinearLayout kaishijieshu;
    LinearLayout riqi;
    LinearLayout shijian;
    TextView textDataTime;
    TextView textTimersTime;

    private static final int[] MINUTES = {0, 30, 60, 90, 120, 150, 180, 240};

    private boolean drink;
    private int minutes;
    private BractletFuncSet.FuncSetData funcSet = new BractletFuncSet.FuncSetData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_shock_detailed_layout);
        ButterKnife.bind(this);
        drink = "drink".equals(getIntent().getStringExtra("type"));
        barTitles.setText(drink ? R.string.b15p_drink_remind : R.string.b15p_sedentary_remind);
        kaishijieshu.setVisibility(View.GONE);
        riqi.setVisibility(View.GONE);
        shijian.setVisibility(View.GONE);
        showMinutes();
        if (drink) {
            L4Command.DrinkGet(listener);
        } else {
            L4Command.SedentaryGet(listener);
        }
    }

    /**
     * The stack takes one request at a time (a second one is refused as "AreSynchronized"), so the
     * switches are read once the interval has come back, and written once the watch has taken the
     * new interval.
     */
    private final L4M.BTResultListenr listener = new L4M.BTResultListenr() {
        @Override
        public void On_Result(String poll, String M, Object B) {
            if (L4M.GetFunc.equals(poll) && B != null) {
                funcSet = (BractletFuncSet.FuncSetData) B;
            } else if (drink && L4M.GetDrink.equals(poll) || !drink && L4M.GetSedentary.equals(poll)) {
                if (B != null) {
                    minutes = drink ? ((BractletDrinkSet.DrinkSetData) B).allminutes : ((BractletSedentarySet.SedentarySetData) B).allminutes;
                    showMinutes();
                }
                L4Command.Brlt_FuncGet(null);
            } else if (drink && L4M.SetDrink.equals(poll) || !drink && L4M.SetSedentary.equals(poll)) {
                if (drink) funcSet.mSW_drink = minutes > 0;
                else funcSet.mSW_sed = minutes > 0;
                L4Command.Brlt_FuncSet(funcSet);
            } else if (L4M.SetFunc.equals(poll)) {
                Toast.makeText(B15PShockDetailedActivity.this, R.string.b15p_saved, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    private void showMinutes() {
        textShockTime.setText(minutes == 0 ? getString(R.string.b15p_off) : minutes + " min");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_shock_time_line:
                String[] items = new String[MINUTES.length];
                for (int i = 0; i < MINUTES.length; i++) {
                    items[i] = MINUTES[i] == 0 ? getString(R.string.b15p_off) : MINUTES[i] + " min";
                }
                new AlertDialog.Builder(this).setItems(items, (d, which) -> {
                    minutes = MINUTES[which];
                    showMinutes();
                }).show();
                break;
            case R.id.btn_save:
                String r;
                L4M.SetResultListener(listener);
                if (drink) {
                    BractletDrinkSet.DrinkSetData data = new BractletDrinkSet.DrinkSetData();
                    data.allminutes = minutes;
                    r = L4Command.DrinkSet(data);
                } else {
                    BractletSedentarySet.SedentarySetData data = new BractletSedentarySet.SedentarySetData();
                    data.allminutes = minutes;
                    r = L4Command.SedentarySet(data);
                }
                if (!L4M.OK.equals(r)) Toast.makeText(this, r, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
