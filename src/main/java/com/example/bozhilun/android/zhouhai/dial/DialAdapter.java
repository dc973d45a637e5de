/*
 * Adapts a list of ZHDialBean items to recycler rows by handing the context, the list and the row
 * layout id to CommonRecyclerAdapter; its convert override sets nothing on the holder.
 */
package com.example.bozhilun.android.zhouhai.dial;

import android.content.Context;

import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

public class DialAdapter extends CommonRecyclerAdapter<ZHDialBean> {

    public DialAdapter(Context context, List<ZHDialBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(MyViewHolder holder, ZHDialBean zhDialBean) {

    }
}
