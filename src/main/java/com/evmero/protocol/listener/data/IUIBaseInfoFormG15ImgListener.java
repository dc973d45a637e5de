/*
 * Receives UIDataG15Img through onBaseUiInfoFormG15Img, a typed variant of the base UI info
 * callback.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataG15Img;

public interface IUIBaseInfoFormG15ImgListener extends IListener {
    void onBaseUiInfoFormG15Img(UIDataG15Img uiDataG15Img);
}
