// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
