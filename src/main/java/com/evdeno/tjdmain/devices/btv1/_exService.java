/*
 * Bindable service that only logs its creation and destruction. Its LocalBinder declares no
 * methods, so a bound client gets nothing to call.
 */
package com.evdeno.tjdmain.devices.btv1;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evdeno.comm.utils.Logger2;

public class _exService extends Service {

    private LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.a("---------------lhlhlh","onCreate() MyService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.a("---------------lhlhlh","onDestroy() MyService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
    }

}
