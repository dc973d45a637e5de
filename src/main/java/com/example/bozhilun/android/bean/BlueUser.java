/*
 * Wraps a nullable Long id, null after the empty constructor and set by the keyed one or setId.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "BLUE_USER" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class BlueUser {
    private Long id;

    public BlueUser() {
    }

    public BlueUser(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
