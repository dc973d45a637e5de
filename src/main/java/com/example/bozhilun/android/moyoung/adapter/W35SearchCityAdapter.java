/*
 * Shows city search results. The base adapter inflates each row from the given layout and calls
 * convert for each WeatherBean, which writes both names into one text view.
 */
package com.example.bozhilun.android.moyoung.adapter;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.bean.WeatherBean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

/**
 * The cities found by the weather screen's search: Chinese name and English name per row.
 */
public class W35SearchCityAdapter extends CommonRecyclerAdapter<WeatherBean> {

    public W35SearchCityAdapter(Context context, List<WeatherBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, WeatherBean weatherBean) {
        // Two spaces separate the names. A null name prints as the word null, because this is
        // string concatenation.
        holder.setText(R.id.itemW35CityTv, weatherBean.getCityZh() + "  " + weatherBean.getCityEn());
    }
}
