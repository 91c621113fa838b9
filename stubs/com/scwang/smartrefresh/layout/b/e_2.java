// Stand-in for SmartRefreshLayout 1.x (not served): OnRefreshLoadMoreListener under its obfuscated name b.e_2.
package com.scwang.smartrefresh.layout.b;

/** d(j) = onRefresh, b(j) = onLoadMore. */
public interface e_2 extends d, b {
}
