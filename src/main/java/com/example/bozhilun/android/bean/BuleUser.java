/*
 * Keeps just a nullable Long id; the empty constructor leaves it unset, while the keyed
 * constructor and setId assign it.
 */
package com.example.bozhilun.android.bean;

/**
 * Row of the greenDAO table "BULE_USER" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class BuleUser {
    private Long id;

    public BuleUser() {
    }

    public BuleUser(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
