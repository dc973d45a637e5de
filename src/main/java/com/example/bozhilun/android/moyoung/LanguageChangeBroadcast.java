/*
 * On a system locale change, sends a language setting to two device managers: ZHBleOperateManager
 * gets 1 or 0 from VerifyUtil.isZh, and W35OperateManager gets a byte chosen by the default
 * locale's country code.
 */
package com.example.bozhilun.android.moyoung;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.util.VerifyUtil;
import com.example.bozhilun.android.zhouhai.ble.ZHBleOperateManager;

import java.util.Locale;

public class LanguageChangeBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            String country = Locale.getDefault().getCountry();
            if (country == null) {
                this.setLanguage((byte) 0);
            }
            boolean zh = VerifyUtil.isZh(context);
            // VerifyUtil.isZh returning true gives 1, otherwise 0.
            int currentPosition = zh ? 1 : 0;
            ZHBleOperateManager.getInstance().setDeviceLanguage(currentPosition);
            // US sends 0, CN sends 1, and TW or HK send 9; any other country sends nothing to the
            // W35 manager.
            if (country.equals("US")) {
                this.setLanguage((byte) 0);
            }
            if (country.equals("CN")) {
                this.setLanguage((byte) 1);
            }
            if (country.equals("TW") || country.equals("HK")) {
                this.setLanguage((byte) 9);
            }
        }
    }

    private void setLanguage(byte language) {
        W35OperateManager.getInstance(MyApp.getContext()).syncW35Language(language);
    }
}
