/*
 * Receives UIDataCustom through onBaseUiInfoFormCustom, a typed variant of the base UI info
 * callback.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataCustom;

public interface IUIBaseInfoFormCustomListener extends IListener {
    void onBaseUiInfoFormCustom(UIDataCustom uiDataCustom);
}
