// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshKernel.
package com.scwang.smartrefresh.layout.api;

/** What a header or footer gets in onInitialized: the layout it belongs to. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
