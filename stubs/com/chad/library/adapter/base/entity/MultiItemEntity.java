// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served): a small working replacement, members the app calls only.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
