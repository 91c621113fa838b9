// Stand-in for SmartRefreshLayout 1.x (not served): RefreshKernel under its obfuscated name a.i.
package com.scwang.smartrefresh.layout.a;

/** What a header or footer gets in onInitialized (n): the layout it belongs to. */
public interface i {
    j a();
}
