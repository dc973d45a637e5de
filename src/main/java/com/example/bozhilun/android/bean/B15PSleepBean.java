/*
 * Holds a single nullable Long key; the no-argument constructor leaves it null, and the other sets
 * it directly.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "B15_PSLEEP_BEAN" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class B15PSleepBean {
    private Long id;

    public B15PSleepBean() {
    }

    public B15PSleepBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
