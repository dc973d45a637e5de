/*
 * Fills one list row per EcgSourceBean by parsing its stored detect-result JSON into an
 * EcgDetectResultBean and writing the three averages into the row's text views.
 */
package com.example.bozhilun.android.b31.ecg;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.ecg.bean.EcgDetectResultBean;
import com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.google.gson.Gson;

import java.util.List;

/** One row per stored ECG measurement: its average heart rate, QT and HRV. */
public class EcgRecordAdapter extends CommonRecyclerAdapter<EcgSourceBean> {

    public EcgRecordAdapter(Context context, List<EcgSourceBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, EcgSourceBean bean) {
        // The JSON is parsed again each time a row is bound, and the three numbers are written as
        // plain integers with no unit.
        EcgDetectResultBean result = new Gson().fromJson(bean.getEcgDetectResult(), EcgDetectResultBean.class);
        holder.setText(R.id.itemEcgRecordHeartTv, String.valueOf(result.getAveHeart()));
        holder.setText(R.id.itemEcgRecordQtTv, String.valueOf(result.getAveQT()));
        holder.setText(R.id.itemEcgRecordHrvTv, String.valueOf(result.getAveHrv()));
    }
}
