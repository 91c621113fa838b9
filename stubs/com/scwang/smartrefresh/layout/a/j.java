// Stand-in for SmartRefreshLayout 1.x (not served): RefreshLayout under its obfuscated name a.j.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The layout handed to listeners and to headers/footers; the same object as {@link RefreshLayout}. */
public interface j extends RefreshLayout {
}
