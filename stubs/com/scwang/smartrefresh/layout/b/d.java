// Stand-in for SmartRefreshLayout 1.x (not served): OnRefreshListener with the obfuscated method d (onRefresh).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void d(j refreshLayout);
}
