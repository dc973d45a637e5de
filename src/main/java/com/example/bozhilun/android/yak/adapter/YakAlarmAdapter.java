/*
 * Binds YakAlarmBean items into alarm rows showing a zero-padded time, a type label, a weekdays
 * text and an on/off toggle. Toggle changes are reported with the row position to an optional
 * YakAlarmCheckListener.
 */
package com.example.bozhilun.android.yak.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;

import java.util.List;

public class YakAlarmAdapter extends CommonRecyclerAdapter<YakAlarmBean> {

    /**
     * Null until the setter runs, and toggle changes are ignored while it is null.
     */
    private YakAlarmCheckListener yakAlarmCheckListener;

    public void setYakAlarmCheckListener(YakAlarmCheckListener yakAlarmCheckListener) {
        this.yakAlarmCheckListener = yakAlarmCheckListener;
    }

    public YakAlarmAdapter(Context context, List<YakAlarmBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(MyViewHolder holder, YakAlarmBean bean) {

        int alarmHour = bean.getHour();
        int alarmMin = bean.getMinute();
        // Pads single digits, so hour 7 and minute 5 show "07:05", while 12:30 stays as it is.
        holder.setText(R.id.itemB18AlarmTimeTv, (alarmHour <= 9 ? "0" + alarmHour : alarmHour)
                + ":" + (alarmMin <= 9 ? "0" + alarmMin : alarmMin));
        holder.setText(R.id.itemAlarType,getAlarmType(bean.getAlarmType()));
        holder.setText(R.id.itemB18AlarmWeeksTv, bean.showAlarmWeeks(mContext));
        holder.setChackTogg(R.id.itemB18AlarmSwitchToggle, bean.isOpen());
        ((ToggleButton) holder.getView(R.id.itemB18AlarmSwitchToggle))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (yakAlarmCheckListener != null){
                            // The position is read when the toggle changes, not when the row is
                            // bound, so it reflects the holder's current place in the list.
                            yakAlarmCheckListener.checkListener(holder.getLayoutPosition(),isChecked);
                        }
                    }
                });
    }


    /**
     * 转换对应闹钟类型
     */
    private String getAlarmType(int type) {
        // The two resource arrays are parallel: the name at index i belongs to the value at index
        // i. The result is that name in parentheses. If no value matches, the name at index
        // values.length - 1 is used.
        String[] typeStr = mContext.getResources().getStringArray(R.array.AlarmType);
        int[] values = mContext.getResources().getIntArray(R.array.AlarmTypeValue);
        for (int i = 0; i < typeStr.length; i++) {
            if (values[i] == type) {
                return "("+typeStr[i]+")";
            }
        }
        return "("+typeStr[values.length-1]+")";
    }
}
