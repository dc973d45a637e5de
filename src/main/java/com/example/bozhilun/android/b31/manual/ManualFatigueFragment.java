package com.example.bozhilun.android.b31.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual fatigue: the button starts or stops the watch's fatigue detection. */
public class ManualFatigueFragment extends Fragment {

    public static ManualFatigueFragment getInstance() {
        return new ManualFatigueFragment();
    }

    private TextView manualValueTv;
    private boolean measuring;
    private final IFatigueDataListener listener = new IFatigueDataListener() {
        @Override
        public void onFatigueDataListener(FatigueData d) {
            if (d.getValue() > 0 && manualValueTv != null) {
                manualValueTv.setText(String.valueOf(d.getValue()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_measure_layout, container, false);
        ((TextView) view.findViewById(R.id.manualTitleTv)).setText(R.string.b31_fatigue);
        manualValueTv = view.findViewById(R.id.manualValueTv);
        view.findViewById(R.id.manualStartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measuring = !measuring;
                if (measuring) {
                    manualValueTv.setText(R.string.b31_measuring);
                    MyApp.getInstance().getVpOperateManager().startDetectFatigue(null, listener);
                } else {
                    MyApp.getInstance().getVpOperateManager().stopDetectFatigue(null, listener);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        if (measuring) {
            measuring = false;
            MyApp.getInstance().getVpOperateManager().stopDetectFatigue(null, listener);
        }
        super.onDestroyView();
    }
}
