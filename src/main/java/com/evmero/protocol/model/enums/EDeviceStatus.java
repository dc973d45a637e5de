/*
 * Device states: FREE, BUSY, charging states, UNPASS_WEAR and several DETECT_ modes.
 */
package com.evmero.protocol.model.enums;

public enum EDeviceStatus {
    FREE, BUSY, CHARGING, CHARG_LOW, UNPASS_WEAR, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP, DETECT_FTG, DETECT_PPG
}
