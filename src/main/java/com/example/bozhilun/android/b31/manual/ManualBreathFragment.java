package com.example.bozhilun.android.b31.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

/** Manual respiratory rate: the SpO2 detection also gives the breath rate. */
public class ManualBreathFragment extends Fragment {

    public static ManualBreathFragment getInstance() {
        return new ManualBreathFragment();
    }

    private TextView manualValueTv;
    private boolean measuring;
    private final ISpo2hDataListener listener = new ISpo2hDataListener() {
        @Override
        public void onSpO2HADataChange(Spo2hData d) {
            if (d.getRateValue() > 0 && manualValueTv != null) {
                manualValueTv.setText(String.valueOf(d.getRateValue()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_measure_layout, container, false);
        ((TextView) view.findViewById(R.id.manualTitleTv)).setText(R.string.b31_respiratory_rate);
        manualValueTv = view.findViewById(R.id.manualValueTv);
        view.findViewById(R.id.manualStartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                measuring = !measuring;
                if (measuring) {
                    manualValueTv.setText(R.string.b31_measuring);
                    MyApp.getInstance().getVpOperateManager().startDetectSPO2H(null, listener);
                } else {
                    MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, listener);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        if (measuring) {
            measuring = false;
            MyApp.getInstance().getVpOperateManager().stopDetectSPO2H(null, listener);
        }
        super.onDestroyView();
    }
}
