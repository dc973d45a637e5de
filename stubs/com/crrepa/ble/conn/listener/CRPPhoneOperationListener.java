// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.listener;

public interface CRPPhoneOperationListener {
    void onOperationChange(int operation);
}
