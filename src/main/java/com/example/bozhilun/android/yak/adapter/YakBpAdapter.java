/*
 * Binds YakBloodBean readings into rows that show the time, the text "high/low" and an icon chosen
 * from the getHeightBp value.
 */
package com.example.bozhilun.android.yak.adapter;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

public class YakBpAdapter extends CommonRecyclerAdapter<YakBloodBean> {


    public YakBpAdapter(Context context, List<YakBloodBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, YakBloodBean bean) {

        holder.setText(R.id.itemB30StepDetailTimeTv, DateTimeUtils.minuteToDateFormat(bean.getTimeValue()));
        // For example, 130 and 85 show "130/85".
        holder.setText(R.id.itemB30StepDetailKcalTv, bean.getHeightBp() + "/" +bean.getLowBp());

        int hp = bean.getHeightBp();
        // Only the first value decides the icon, in bands of 120 and below, 121 to 140, 141 to
        // 150, and above 150; for example, 145 gets the third icon.
        if(hp <= 120) {
            // 正常
            holder.setImageResource(R.id.itemB30StepDetailImg, R.mipmap.b30_bloodpressure_detail_norma);
        } else if(hp <= 140) {
            // 轻度
            holder.setImageResource(R.id.itemB30StepDetailImg, R.mipmap.b30_bloodpressure_detail_slight);
        } else if(hp <= 150) {
            // 中度
            holder.setImageResource(R.id.itemB30StepDetailImg, R.mipmap.b30_bloodpressure_detail_serious);
        } else{
            // 重度
            holder.setImageResource(R.id.itemB30StepDetailImg, R.mipmap.b30_bloodpressure_detail_veryserious);
        }

    }



}
