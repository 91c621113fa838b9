// Stand-in for SmartRefreshLayout 1.x (not served): the creator of the header a layout gets when its XML has none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;

public interface DefaultRefreshHeaderCreator {
    g createRefreshHeader(Context context, j layout);
}
