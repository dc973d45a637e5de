/*
 * A row holder with one nullable Long key and no other state; the no-argument constructor leaves
 * id null until setId is called.
 */
package com.example.bozhilun.android.b30.bean;

/**
 * Row of the greenDAO table "B30_DEVICES_SPORT" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class B30DevicesSport {
    private Long id;

    public B30DevicesSport() {
    }

    public B30DevicesSport(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
