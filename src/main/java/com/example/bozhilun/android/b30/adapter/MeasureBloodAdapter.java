/*
 * Fills one row per stored blood-pressure reading; the inflating and binding are done by
 * CommonRecyclerAdapter, which calls convert for each item.
 */
package com.example.bozhilun.android.b30.adapter;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.MeasureBloodBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

/**
 * Manual blood-pressure measurements of a day: time and systolic/diastolic per row.
 */
public class MeasureBloodAdapter extends CommonRecyclerAdapter<MeasureBloodBean> {

    public MeasureBloodAdapter(Context context, List<MeasureBloodBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, MeasureBloodBean bean) {
        holder.setText(R.id.itemMeasureTimeTv, bean.getMeasureTime());
        // High value, then low value, for example "120/80".
        holder.setText(R.id.itemMeasureValueTv, bean.getHeightBp() + "/" + bean.getLowBp());
    }
}
