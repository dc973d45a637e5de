/*
 * Receives UIDataAGPS, one of the typed UI base-info callbacks.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataAGPS;

public interface IUIBaseInfoFormAGPSListener extends IListener {
    void onBaseUiInfoFormAgps(UIDataAGPS uiDataAGPS);
}
