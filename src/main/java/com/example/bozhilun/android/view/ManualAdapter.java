/*
 * Adapter that turns a list of key strings into centered text rows. onBindViewHolder maps each key
 * to a label through labelOf and gives the row a click handler that sends the key through click to
 * the matching listener method. Both switches use the same key strings, so a new key has to be
 * added to each.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import java.util.List;

/**
 * The manual measurement buttons (HEART, BLOOD, SPO2, BREATH, FATIGUE, ECG): one per list entry;
 * a tap calls the listener's method of that entry.
 */
public class ManualAdapter extends RecyclerView.Adapter<ManualAdapter.ViewHolder> {

    public interface OnFloatingBtnListener {
        void heartItem();

        void bloodItem();

        void spo2Item();

        void breathItem();

        void fatigueItem();

        void ecgItem();
    }

    /**
     * Stored by reference, not copied, so changes to the caller's list appear once a notify method
     * is called.
     */
    private final List<String> list;
    private final Context mContext;
    private OnFloatingBtnListener onFloatingBtnListener;

    public ManualAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setOnFloatingBtnListener(OnFloatingBtnListener onFloatingBtnListener) {
        this.onFloatingBtnListener = onFloatingBtnListener;
    }

    /**
     * Any unknown key, as well as HEART, falls to the heart label, so a misspelled key shows as
     * heart instead of failing.
     */
    private int labelOf(String item) {
        switch (item) {
            case "BLOOD": return R.string.manual_blood;
            case "SPO2": return R.string.manual_spo2;
            case "BREATH": return R.string.manual_breath;
            case "FATIGUE": return R.string.manual_fatigue;
            case "ECG": return R.string.manual_ecg;
            default: return R.string.manual_heart;
        }
    }

    /**
     * Unlike labelOf, this switch has no default. An unknown key does nothing on tap, and nothing
     * happens at all while no listener is set.
     */
    private void click(String item) {
        if (onFloatingBtnListener == null) return;
        switch (item) {
            case "HEART": onFloatingBtnListener.heartItem(); break;
            case "BLOOD": onFloatingBtnListener.bloodItem(); break;
            case "SPO2": onFloatingBtnListener.spo2Item(); break;
            case "BREATH": onFloatingBtnListener.breathItem(); break;
            case "FATIGUE": onFloatingBtnListener.fatigueItem(); break;
            case "ECG": onFloatingBtnListener.ecgItem(); break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are created in code, and viewType is ignored because every row is a single
        // TextView.
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding in pixels; at density 3.0 that is 36 px above and below.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The key is read and captured on every bind, so a recycled row gets the label and the
        // click target of its new position.
        final String item = list.get(position);
        holder.textView.setText(labelOf(item));
        holder.textView.setOnClickListener(v -> click(item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the row's TextView so binding sets text and click without looking up a view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
