/*
 * Extending LitePalSupport makes each city a row of the local LitePal database, with cityZh and
 * cityEn as its columns. The list can then be saved once and searched later.
 */
package com.example.bozhilun.android.moyoung.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A city of the weather city list, as the city.json asset gives it.
 */
public class WeatherBean extends LitePalSupport {
    private String cityZh;
    private String cityEn;

    public String getCityZh() {
        return cityZh;
    }

    public void setCityZh(String cityZh) {
        this.cityZh = cityZh;
    }

    public String getCityEn() {
        return cityEn;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }
}
