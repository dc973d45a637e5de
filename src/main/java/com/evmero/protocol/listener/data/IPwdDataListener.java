/*
 * Implementers receive each reply as a PwdData object through onPwdDataChange.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.PwdData;

/** The watch's answer to the password (0xA1): accepted or refused, with its device info. */
public interface IPwdDataListener extends IListener {
    void onPwdDataChange(PwdData pwdData);
}
