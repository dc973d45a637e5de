/*
 * Shows a dialog with two scroll pickers and reports the chosen pair of whole numbers to an
 * OnDoubleValueListener when the save button is tapped. onCreate inflates the layout, and
 * initViews fills the pickers, sets their starting positions and attaches one shared selection
 * listener. That listener records the chosen strings. onClick closes the dialog, substitutes the
 * starting values for any picker never reported, parses both values and passes them to backValue.
 */
package com.example.bozhilun.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.ScrollPickerView;
import com.example.bozhilun.android.b30.view.StringScrollPicker;
import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarView extends Dialog implements View.OnClickListener{

    private StringScrollPicker beforePicker,afterPicker;
    private Button saveBtn;
    private List<String> beforeList,afterList;
    /**
     * These hold the last values each picker reported and stay null until that picker fires its
     * selected event, which is why onClick needs fallbacks.
     */
    private String beforeStr,afterStr;

    public void setOnDoubleValueListener(OnDoubleValueListener onDoubleValueListener) {
        this.onDoubleValueListener = onDoubleValueListener;
    }

    private OnDoubleValueListener onDoubleValueListener;



    public BloodSugarView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_sugar_dialog_view);
        initViews();
    }

    private void initViews(){
        beforePicker = (StringScrollPicker) findViewById(R.id.bloodSugarBeforePick);
        afterPicker = (StringScrollPicker) findViewById(R.id.bloodSugarAfterPick);
        saveBtn = (Button) findViewById(R.id.bloodSugarSaveBtn);
        saveBtn.setOnClickListener(this);
        beforeList = new ArrayList<>();
        afterList = new ArrayList<>();
        // beforeList holds "1" to "20" (20 entries) and afterList holds "0" to "9", so position p
        // maps to value p+1 and p respectively.
        for (int i=1; i<=20; i++){
            beforeList.add(i+"");
        }
        for (int i=0; i<=9; i++){
            afterList.add(i+"");
        }
        beforePicker.setData(beforeList);
        afterPicker.setData(afterList);
        // Position 5 shows "6" and position 0 shows "0"; onClick reuses these same indexes as
        // defaults, so change both places together.
        beforePicker.setSelectedPosition(5);
        afterPicker.setSelectedPosition(0);
        // The listener is attached only after the starting positions are set.
        beforePicker.setOnSelectedListener(onSelectedListener);
        afterPicker.setOnSelectedListener(onSelectedListener);
    }

    private final ScrollPickerView.OnSelectedListener onSelectedListener
            = new ScrollPickerView.OnSelectedListener() {
        @Override
        public void onSelected(ScrollPickerView scrollPickerView, int position) {
            // Both pickers share this listener, so the view id decides which list the position
            // indexes.
            if (scrollPickerView.getId() == R.id.bloodSugarBeforePick){
                beforeStr = beforeList.get(position);
            }
            if (scrollPickerView.getId() == R.id.bloodSugarAfterPick){
                afterStr = afterList.get(position);
            }
        }
    };


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bloodSugarSaveBtn){
            cancel();
            // If no selection was recorded, the value shown at open is used, giving 6 and 0.
            if (WatchUtils.isEmpty(beforeStr)){
                beforeStr = beforeList.get(5);
            }
            if (WatchUtils.isEmpty(afterStr)){
                afterStr = afterList.get(0);
            }
            if (onDoubleValueListener != null){
                // Every list entry is a plain decimal number, so both parses succeed.
                onDoubleValueListener.backValue(Integer.parseInt(beforeStr),
                        Integer.parseInt(afterStr));
            }
        }
    }
}
