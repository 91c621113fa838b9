// Stand-in for SmartRefreshLayout 1.x (not served): the creator of the header a layout gets when its XML has none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
