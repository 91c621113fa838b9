// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the callback a route handler reports to.
package com.sankuai.waimai.router.core;

/**
 * Reported to by handlers and interceptors. {@link #onComplete(int)} ends the route with a result code (200 when a
 * page was opened); {@link #onNext()} passes the request on to the next interceptor or handler.
 */
public interface UriCallback {
    void onComplete(int resultCode);

    default void onNext() {
    }
}
