// Stand-in for SmartRefreshLayout 1.x (not served): a small working replacement, members the app calls only.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh();

    boolean autoRefresh();

    boolean isRefreshing();
}
