// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route handler, by its obfuscated name.
package com.sankuai.waimai.router.e;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * A handler the root handler tries in turn: {@link #e} says whether it takes the request, {@link #d} handles it and
 * reports to the callback.
 */
public abstract class g {
    /** Whether this handler takes the request. */
    public abstract boolean e(UriRequest request);

    /** Handles a request that {@link #e} took. */
    public abstract void d(UriRequest request, UriCallback callback);

    /** Handles the request if this handler takes it, else passes it on ({@link UriCallback#onNext()}). */
    public void handle(UriRequest request, UriCallback callback) {
        if (e(request)) {
            d(request, callback);
        } else {
            callback.onNext();
        }
    }
}
