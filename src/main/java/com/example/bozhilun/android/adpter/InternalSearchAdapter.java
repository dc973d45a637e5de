/*
 * Binds each scanned Bluetooth result into a three-line list row through the base adapter's
 * convert hook. The row shows the device name, the MAC address and the raw advertisement bytes,
 * each after a fixed label.
 */
package com.example.bozhilun.android.adpter;

import android.content.Context;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.Arrays;
import java.util.List;

public class InternalSearchAdapter extends CommonRecyclerAdapter<SearchDeviceBean>{
    public InternalSearchAdapter(Context mContext, List<SearchDeviceBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(MyViewHolder holder, SearchDeviceBean o) {
        holder.setText(R.id.itemInternalNameTV,"蓝牙名称: "+o.getBluetoothDevice().getName());
        holder.setText(R.id.itemInternalMacTv,"蓝牙地址: "+o.getBluetoothDevice().getAddress());
        // Arrays.toString prints the bytes as signed decimals, for example "[2, 1, 6]", and prints
        // "null" when there is no record.
        holder.setText(R.id.itemInternalRecordTv,"record值:"+ Arrays.toString(o.getScanRecord()));
    }
}
