// Stand-in for SmartRefreshLayout 1.x (not served): RefreshHeader under its obfuscated name a.g.
package com.scwang.smartrefresh.layout.a;

public interface g extends h {
}
