/*
 * Single callback, findPhone, which takes no arguments.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindPhonelistener extends IListener {
    void findPhone();
}
