// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshLayout, the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** The layout handed to listeners and to headers/footers: {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}. */
public interface RefreshLayout {
    boolean autoRefresh();

    void finishRefresh(int delayed, boolean success, boolean noMoreData);

    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshState getState();
}
