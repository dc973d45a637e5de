/*
 * A bean holding a single nullable Long id, set by the one-argument constructor or setId and read
 * by getId.
 */
package com.example.bozhilun.android.b15p.b15pdb;

/**
 * Row of the greenDAO table "B15_PSLEEP_DB" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class B15PSleepDB {
    private Long id;

    public B15PSleepDB() {
    }

    public B15PSleepDB(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
