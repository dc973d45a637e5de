/*
 * Shows a bottom sheet of manual measurement choices whose entries depend on feature flags stored
 * in preferences. onCreate calls initViews, which rebuilds the list of item tags. SPO2 comes first
 * when enabled, HEART is always present, and BLOOD, BREATH and FATIGUE follow when their flags are
 * set. The list is laid out in a one-row grid through ManualAdapter. Each adapter callback
 * dismisses the sheet and opens the matching measurement activity with the stored context. This
 * class never sets its own layout, so the caller must set one containing manualRecyclerView before
 * the sheet is shown.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.ManualMeaureBloadActivity;
import com.example.bozhilun.android.b30.ManualMeaureHeartActivity;
import com.example.bozhilun.android.b31.B31ManFatigueActivity;
import com.example.bozhilun.android.b31.B31ManSpO2Activity;
import com.example.bozhilun.android.b31.B31RespiratoryRateActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BottmoView extends BottomSheetDialog{

        private List<String> list;
        private ManualAdapter manualAdapter;
        private RecyclerView recyclerView;
        private Context mContext;

        public BottmoView(Context context) {
            super(context);
            // Both constructors keep the context; the preference reads and activity starts below
            // depend on it.
            mContext = context;
        }

        public BottmoView(Context context, int theme) {
            super(context, theme);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initViews();
        }

        @Override
        public void setContentView(int layoutResID) {
            // This override only delegates to the superclass.
            super.setContentView(layoutResID);
        }

        private void initViews(){
            // The list is cleared before refilling, so another run rebuilds it from current
            // preferences without duplicate entries.
            if(list==null){
                list = new ArrayList<>();
            }
            list.clear();
            // Each flag is read with a default of false, so a missing key hides that item; HEART
            // is always added, which keeps the list size, and so the span count, at least 1.
            boolean support_spo2 =(boolean)SharedPreferencesUtils.getParam(mContext,"is_support_spo2",false);
            if(support_spo2){
                list.add("SPO2");
            }
            list.add("HEART");
            boolean isB31_bp =(boolean)SharedPreferencesUtils.getParam(mContext,"is_b31_bp",false);
            if(isB31_bp){
                list.add("BLOOD");
            }
            boolean isB31Heart =(boolean)SharedPreferencesUtils.getParam(mContext,"is_b31_heart",false);
            if(isB31Heart){
                list.add("BREATH");
            }
            boolean is_b31s_fatigue =(boolean)SharedPreferencesUtils.getParam(mContext,"is_b31s_fatigue",false);
            if(is_b31s_fatigue){
                list.add("FATIGUE");
            }
            recyclerView = findViewById(R.id.manualRecyclerView);
            // The span count equals the item count, so all items sit in one row; for example, with
            // only SPO2 and BLOOD enabled the list is SPO2, HEART, BLOOD and the grid has 3
            // columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,list.size());
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            manualAdapter = new ManualAdapter(list,mContext);
            recyclerView.setAdapter(manualAdapter);
            // Every callback dismisses the sheet before starting its activity, so the sheet is
            // closed when the new screen opens.
            manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
                @Override
                public void heartItem() {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, ManualMeaureHeartActivity.class));
                }

                @Override
                public void bloodItem() {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, ManualMeaureBloadActivity.class));
                }

                @Override
                public void spo2Item() {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, B31ManSpO2Activity.class));
                }

                @Override
                public void breathItem() {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, B31RespiratoryRateActivity.class));
                }

                @Override
                public void fatigueItem() {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, B31ManFatigueActivity.class));
                }

                @Override
                public void ecgItem() {

                }
            });

        }

}
