// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.callback;

public interface CRPDeviceSedentaryReminderCallback {
    void onSedentaryReminder(boolean on);
}
