/*
 * Sends broadcasts built from the Application context held by AppContext: one carries a String
 * array for the Bluetooth send action, the other two carry a string to the ICC_Contents.ToUi
 * action. Each broadcast is limited to this app's own package with setPackage. Every method needs
 * AppContext.setApplication to have run first.
 */
package com.evdeno.tjdmain.icentre;

import android.content.Context;
import android.content.Intent;

public class BroadcastSender {

    public static void sendBtData(String deviceAddress, String[] dataForBle) {
        Context context=AppContext.getApplication().getApplicationContext();
        Intent intent = new Intent("tjdsmart.BT_SendDATA");
        intent.putExtra("BtSendDat_d0", dataForBle);
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    public static void sendToUi(String textHex){
        Context context=AppContext.getApplication().getApplicationContext();
        Intent intent=new Intent(ICC_Contents.ToUi);
        intent.putExtra(ICC_Contents.ToUi_D0, textHex);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    /**
     * Puts the value under the caller's key rather than ToUi_D0, so the receiver must read that
     * same key.
     */
    public static void sendToUiWithKey(String key, String val) {
        Context context = AppContext.getApplication().getApplicationContext();
        Intent intent = new Intent(ICC_Contents.ToUi);
        intent.putExtra(key, val);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
