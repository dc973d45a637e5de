package com.example.bozhilun.android.bzlmaps.mapdb;

/**
 * Row of the greenDAO table "LAT_LON_BEAN" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class LatLonBean {
    private Long id;

    public LatLonBean() {
    }

    public LatLonBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
