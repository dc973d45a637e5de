/*
 * Callback for a device search, called with each result found and again when the search stops.
 */
package com.example.bozhilun.android.l890.listener;

import com.example.bozhilun.android.l890.bean.SearchResultBean;

public interface SearchListener {

    void onDeviceFounded(SearchResultBean searchResultBean);

    void onSearchStopped();
}
