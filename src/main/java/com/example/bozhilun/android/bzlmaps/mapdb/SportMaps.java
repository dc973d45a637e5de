package com.example.bozhilun.android.bzlmaps.mapdb;

/**
 * Row of the greenDAO table "SPORT_MAPS" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class SportMaps {
    private Long id;

    public SportMaps() {
    }

    public SportMaps(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
