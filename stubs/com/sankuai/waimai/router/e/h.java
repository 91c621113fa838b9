// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route interceptor, by its obfuscated name.
package com.sankuai.waimai.router.e;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * Runs before a {@code @RouterPage} page opens (the page's {@code interceptors}): it either lets the request through
 * ({@link UriCallback#onNext()}), which opens the page, or ends it ({@link UriCallback#onComplete(int)}), having
 * opened what it chose itself. Created by its no-argument constructor.
 */
public interface h {
    void a(UriRequest request, UriCallback callback);
}
