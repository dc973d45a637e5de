/*
 * Receives each DrinkData with an onoff int, plus a separate completion callback that carries no
 * data.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.DrinkData;

public interface IDrinkDataListener extends IListener {
    void onDrinkDataChange(int onoff, DrinkData drinkData);
    void onReadDrinkComplete();
}
