// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.type;

/** Which recorded stretch a dynamic heart-rate history belongs to. */
public enum CRPHistoryDynamicRateType {
    TODAY, YESTERDAY
}
