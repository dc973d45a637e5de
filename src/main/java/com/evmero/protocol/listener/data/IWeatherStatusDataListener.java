/*
 * Receives one WeatherStatusData object per change through onWeatherDataChange.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

public interface IWeatherStatusDataListener extends IListener {
    void onWeatherDataChange(WeatherStatusData weatherStatusData);
}
