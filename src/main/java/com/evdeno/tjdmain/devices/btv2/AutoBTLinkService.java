/*
 * A bindable service that hands clients a LocalBinder with no methods and logs its create and
 * destroy events. When destroyed, it sends the "com.evdeno.tjdmain.exit" broadcast. It also holds
 * a thread that would log once a second forever, but nothing in this class starts it.
 */
package com.evdeno.tjdmain.devices.btv2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evdeno.comm.utils.Logger2;

public class AutoBTLinkService extends Service {

    private static final String TAG = "AutoBTLinkService";

    private LocalBinder binder;
    public class LocalBinder extends Binder{

    }

    /**
     * Both the binder and the thread object are built once per service instance; constructing the
     * thread does not run it.
     */
    public AutoBTLinkService() {
        binder = new LocalBinder();
        tickThread = new TickThread();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info("BTLookService", "-------onCreate() MyService");
    }

    @Override
    public void onDestroy() {
        Logger2.info("BTLookService", "-------onDestroy() MyService");
        // The exit broadcast goes out before super.onDestroy(), while the service's context is
        // still usable.
        this.sendBroadcast(new Intent("com.evdeno.tjdmain.exit"));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Loops without end: an interrupt only prints a stack trace, and the thread keeps going.
     */
    private class TickThread extends Thread{

        @Override
        public void run() {
            Logger2.error("", "BT_TICK_RUN On");
            while (true ) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Logger2.error("","1111111111111111111111111111");
            }
        }
    }
    private TickThread tickThread;
}
