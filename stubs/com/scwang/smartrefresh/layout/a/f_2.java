// Stand-in for SmartRefreshLayout 1.x (not served): RefreshFooter under its obfuscated name a.f_2.
package com.scwang.smartrefresh.layout.a;

public interface f_2 extends h {
    /** setNoMoreData: returns whether the footer shows the no-more state itself. */
    boolean d(boolean noMoreData);
}
