/*
 * Receives the result of the manager's service binding: on connect it unwraps the local binder
 * into the service, marks the manager bound and starts a device connection; on disconnect it
 * clears both, so sendNextCommand stops sending.
 */
package cn.selnorex.bluetooth.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.selnorex.bluetooth.service.BluetoothLeServiceNew;

/**
 * 绑定服务连接处理器
 */
final class ServiceConnectionHandler implements ServiceConnection {
    final BluetoothConnectionManager owner;

    ServiceConnectionHandler(BluetoothConnectionManager connMgr) {
        owner = connMgr;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        new StringBuilder("BluetoothLeServiceEx服务开启成功...,准备连接... mac : ").append(owner.macAddress);
        BluetoothConnectionManager.logTag.getSimpleName();
        // The cast requires the binder to be BluetoothLeServiceNew.LocalBinder; any other binder
        // throws ClassCastException.
        owner.service = ((BluetoothLeServiceNew.LocalBinder) service).getService();
        owner.serviceBound = true;
        owner.connectDevice();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        BluetoothConnectionManager.logTag.getSimpleName();
        owner.serviceBound = false;
        owner.service = null;
    }
}
