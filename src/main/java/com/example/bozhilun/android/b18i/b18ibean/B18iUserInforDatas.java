/*
 * Holds one nullable Long key. The one-argument constructor or setId sets it; the no-argument
 * constructor leaves it null.
 */
package com.example.bozhilun.android.b18i.b18ibean;

/**
 * Row of the greenDAO table "B18I_USER_INFOR_DATAS" (DaoSession). Nothing in the tree reads its columns yet, so it
 * holds its key only.
 */
public class B18iUserInforDatas {
    private Long id;

    public B18iUserInforDatas() {
    }

    public B18iUserInforDatas(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
