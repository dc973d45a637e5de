/*
 * Base class for a GATT profile bound to a ProfileHost. attach stores the host and its context,
 * and a subclass supplies the characteristic setup operations and clears its state in reset. The
 * empty callbacks and send methods are hooks a subclass overrides as needed.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import java.util.Deque;

public abstract class BaseProfile {
    private ProfileHost host;

    private Context context;

    /**
     * Until this runs, getContext and getHost return null. Being package-private, it can be called
     * only by code in this package.
     */
    void attach(ProfileHost profileHost) {
        this.context = profileHost.getContext();
        this.host = profileHost;
    }

    //子类重写该方法，返回该Profile需要执行的特征操作队列
    protected abstract Deque<ProfileHost.GattOperation> setupCharacteristics(BluetoothGatt gatt);

    //子类重写该方法，清空特征及待发送数据
    protected abstract void reset();

    /**
     * Each callback below does nothing by default, so a subclass overrides only the events it
     * handles.
     */
    protected void onStateChanged(int newState) {

    }

    protected void onConnectionParamsChanged(int interval, int latency, int timeout) {

    }

    protected void onRemoteRssiRead(BluetoothGatt gatt, int rssi) {

    }

    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    protected void onCharacteristicNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    protected void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor bluetoothGattDescriptor) {

    }

    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor bluetoothGattDescriptor) {

    }

    /**
     * The default send methods drop the data silently unless a subclass overrides them.
     */
    public void sendCommand(String uuid, int direct) {

    }

    public void sendData(byte[] data) {

    }

    public void sendDirect(byte[] data) {

    }

    public Context getContext() {
        return context;
    }

    public ProfileHost getHost() {
        return host;
    }
}
