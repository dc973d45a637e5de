/*
 * Binds each CRPAlarmClockInfo to a row that shows its time as HH:mm, its repeat days as letters
 * and an on/off toggle. The adapter keeps the caller's list, not a copy. On every bind it
 * registers fresh listeners that pass the row's current position to the optional click and check
 * listeners set from outside.
 */
package com.example.bozhilun.android.moyoung.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.example.bozhilun.android.R;

import java.util.List;
import java.util.Locale;

/**
 * The watch's alarms: time, repeat mode and an on/off switch per row. A tap on a row and a change
 * of its switch go to the listeners with the row's position.
 */
public class W35AlarmAdapter extends RecyclerView.Adapter<W35AlarmAdapter.AlarmHolder> {

    public interface OnW35AlarmItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnW35ItemCheckListener {
        void onItemCheck(int pos, boolean ischeck);
    }

    private final List<CRPAlarmClockInfo> list;
    private final Context mContext;
    private OnW35AlarmItemClickListener onW35AlarmItemClickListener;
    private OnW35ItemCheckListener onW35ItemCheckListener;

    public W35AlarmAdapter(List<CRPAlarmClockInfo> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setOnW35AlarmItemClickListener(OnW35AlarmItemClickListener listener) {
        this.onW35AlarmItemClickListener = listener;
    }

    public void setOnW35ItemCheckListener(OnW35ItemCheckListener listener) {
        this.onW35ItemCheckListener = listener;
    }

    @Override
    public AlarmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmHolder(LayoutInflater.from(mContext).inflate(R.layout.item_w35_alarm_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlarmHolder holder, int position) {
        CRPAlarmClockInfo info = list.get(position);
        holder.timeTv.setText(String.format(Locale.ROOT, "%02d:%02d", info.getHour(), info.getMinute()));
        holder.repeatTv.setText(repeatDays(info.getRepeatMode()));
        // The old listener is removed before setChecked. Otherwise a recycled row's listener would
        // fire for the state of the alarm being bound and report a change the user never made.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(info.isEnable());
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getLayoutPosition is read when the toggle changes, not captured at bind time, so
                // the reported position stays right after rows move.
                if (onW35ItemCheckListener != null) onW35ItemCheckListener.onItemCheck(holder.getLayoutPosition(), isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onW35AlarmItemClickListener != null) onW35AlarmItemClickListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    /** Days whose bit is set, Sunday (bit 0) to Saturday (bit 6). */
    private static String repeatDays(int mode) {
        // Bit i maps to letter i of "SMTWTFS". Mode 34 (bits 1 and 5) gives "MF", mode 0 gives an
        // empty string, and bits above 6 are ignored.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((mode & (1 << i)) != 0) days.append("SMTWTFS".charAt(i));
        }
        return days.toString();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class AlarmHolder extends RecyclerView.ViewHolder {
        final TextView timeTv, repeatTv;
        final ToggleButton toggle;

        AlarmHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.itemW35AlarmTimeTv);
            repeatTv = itemView.findViewById(R.id.itemW35AlarmRepeatTv);
            toggle = itemView.findViewById(R.id.itemW35AlarmToggle);
        }
    }
}
