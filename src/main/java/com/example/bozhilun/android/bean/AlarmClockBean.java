/*
 * Holds only a nullable Long id, given through the second constructor or setId; the empty
 * constructor leaves it null.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "ALARM_CLOCK_BEAN" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class AlarmClockBean {
    private Long id;

    public AlarmClockBean() {
    }

    public AlarmClockBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
