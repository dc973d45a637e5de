/*
 * Carries one nullable Long id with a getter and setter; the empty constructor leaves it null
 * until setId or the keyed constructor fills it.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "B15_PSLEEP_HEART_RATE_STEP_BEAN" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class B15PSleepHeartRateStepBean {
    private Long id;

    public B15PSleepHeartRateStepBean() {
    }

    public B15PSleepHeartRateStepBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
