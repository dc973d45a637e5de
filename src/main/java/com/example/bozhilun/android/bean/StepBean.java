/*
 * Stores one nullable Long id, null by default and assigned through the keyed constructor or
 * setId.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "STEP_BEAN" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class StepBean {
    private Long id;

    public StepBean() {
    }

    public StepBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
