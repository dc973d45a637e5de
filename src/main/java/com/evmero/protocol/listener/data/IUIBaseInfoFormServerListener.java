/*
 * Receives UIDataServer through onBaseUiInfoFormServer, a typed variant of the base UI info
 * callback.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataServer;

public interface IUIBaseInfoFormServerListener extends IListener {
    void onBaseUiInfoFormServer(UIDataServer uiDataServer);
}
