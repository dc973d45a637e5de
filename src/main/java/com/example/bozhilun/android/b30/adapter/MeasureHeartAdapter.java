/*
 * Fills one row per stored heart-rate reading; the inflating and binding are done by
 * CommonRecyclerAdapter, which calls convert for each item.
 */
package com.example.bozhilun.android.b30.adapter;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.MeasureHeartBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

/**
 * Manual heart-rate measurements of a day: time and value per row.
 */
public class MeasureHeartAdapter extends CommonRecyclerAdapter<MeasureHeartBean> {

    /**
     * The layout id is passed through, so the row layout must contain itemMeasureTimeTv and
     * itemMeasureValueTv.
     */
    public MeasureHeartAdapter(Context context, List<MeasureHeartBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, MeasureHeartBean bean) {
        holder.setText(R.id.itemMeasureTimeTv, bean.getMeasureTime());
        holder.setText(R.id.itemMeasureValueTv, bean.getHeartValue());
    }
}
