/*
 * ListView adapter that shows SkinColorBean styles with a checkbox each and keeps at most one of
 * them checked. Row 0 is labelled as the default style, and each other row gets the style label
 * followed by its position. A tap tells OnDeviceStyleSelectListener, rewrites the checked flags in
 * the shared list and redraws every row.
 */
package com.example.bozhilun.android.yak.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.SkinColorBean;
import com.example.bozhilun.android.b30.view.OnDeviceStyleSelectListener;

import java.util.List;

public class YakDeviceStyleAdapter extends BaseAdapter {

    private List<SkinColorBean> list;
    private Context mContext;
    /**
     * Position of the row the user last checked, or -1 after the user unchecks one; it is written
     * only in the checkbox listener.
     */
    private int selectId = -1;
    private OnDeviceStyleSelectListener onDeviceStyleSelectListener;

    public void setOnDeviceStyleSelectListener(OnDeviceStyleSelectListener onDeviceStyleSelectListener) {
        this.onDeviceStyleSelectListener = onDeviceStyleSelectListener;
    }

    LayoutInflater layoutInflater;

    public YakDeviceStyleAdapter(List<SkinColorBean> list, Context context) {
        this.list = list;
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; the holder is stored in the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.item_device_style_layout, parent, false);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.itemStyleTv);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.itemStyleCheckBox);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, position 3 shows the style_position string followed by "3".
        viewHolder.tv.setText(position == 0 ? mContext.getResources().getString(R.string.string_default_style) :
                mContext.getResources().getString(R.string.style_position) + position);

        final CheckBox checkBox = viewHolder.checkBox;
        checkBox.setChecked(list.get(position).isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Ignores changes that were not made by a touch, such as the setChecked call
                // during binding; that call can run while a recycled row still carries the
                // listener of an earlier position.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (onDeviceStyleSelectListener != null) {
                    // The position is reported whether the box was checked or unchecked.
                    onDeviceStyleSelectListener.onItemStyleSelect(position);
                }
                if (checkBox.isChecked()) {
                    selectId = position;
                    list.get(position).setChecked(true);
                } else {
                    // When unchecking, selectId becomes -1, so the loop below clears every row,
                    // this one included.
                    selectId = -1;
                }
                // With four rows and row 2 checked, rows 0, 1 and 3 are cleared and row 2 stays
                // true.
                for (int i = 0; i < list.size(); i++) {
                    if (selectId != i) {
                        list.get(i).setChecked(false);
                    }
                }
                // Redraws so that the other rows' checkboxes match the updated flags.
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Caches the two child views of a row through setTag.
     */
    class ViewHolder {
        TextView tv;
        CheckBox checkBox;
    }
}
