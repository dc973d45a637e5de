/*
 * Receives broadcasts and logs every incoming action. For one custom action it starts
 * AutoBTLinkService with startService.
 */
package com.evdeno.tjdmain.icentre;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdeno.comm.utils.Logger2;
import com.evdeno.tjdmain.devices.btv2.AutoBTLinkService;

public class AutoLauch_Reciever extends BroadcastReceiver {

    /**
     * BOOT_COMPLETED is only logged; the service is started only for the "com.evdeno.tjdmain.exit"
     * action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log("AutoLauch_Reciever"," ---------action="+ intent.getAction());
        // Comparing against the literal first means an intent with a null action falls through
        // both branches instead of throwing.
        if("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())){
            Logger2.log("AutoLauch_Reciever"," ---------AutoLauch_Reciever");
        }else if("com.evdeno.tjdmain.exit".equals(intent.getAction())){
            Logger2.log("AutoLauch_Reciever"," ---------AutoLauch_Reciever");
            // An explicit intent naming the service class, so the service is chosen without any
            // intent-filter matching.
            Intent intents = new Intent(context, AutoBTLinkService.class);
            context.startService(intents);
        }
    }

}
