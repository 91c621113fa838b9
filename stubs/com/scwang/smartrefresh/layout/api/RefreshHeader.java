// Stand-in for SmartRefreshLayout 1.x (not served): api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
