// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route interceptor.
package com.sankuai.waimai.router.core;

/**
 * Runs before a {@code @RouterPage} page opens (the page's {@code interceptors}): it either lets the request through
 * ({@link UriCallback#onNext()}), which opens the page, or ends it ({@link UriCallback#onComplete(int)}), having
 * opened what it chose itself. Created by its no-argument constructor.
 */
public interface UriInterceptor {
    void intercept(UriRequest request, UriCallback callback);
}
