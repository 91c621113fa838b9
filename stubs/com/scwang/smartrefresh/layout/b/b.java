// Stand-in for SmartRefreshLayout 1.x (not served): OnLoadMoreListener with the obfuscated method b (onLoadMore).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    void b(j refreshLayout);
}
