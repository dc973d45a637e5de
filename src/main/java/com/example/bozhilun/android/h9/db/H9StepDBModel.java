/*
 * Data holder for a step row with nothing but a nullable Long key, set by constructor or setId.
 */
package com.example.bozhilun.android.h9.db;

/**
 * Row of the greenDAO table "H9_STEP_DBMODEL" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class H9StepDBModel {
    private Long id;

    public H9StepDBModel() {
    }

    public H9StepDBModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
