// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route handler.
package com.sankuai.waimai.router.core;

/**
 * A handler the root handler tries in turn: {@link #shouldHandle} says whether it takes the request,
 * {@link #handleInternal} handles it and reports to the callback.
 */
public abstract class UriHandler {
    /** Whether this handler takes the request. */
    public abstract boolean shouldHandle(UriRequest request);

    /** Handles a request that {@link #shouldHandle} took. */
    public abstract void handleInternal(UriRequest request, UriCallback callback);

    /** Handles the request if this handler takes it, else passes it on ({@link UriCallback#onNext()}). */
    public void handle(UriRequest request, UriCallback callback) {
        if (shouldHandle(request)) {
            handleInternal(request, callback);
        } else {
            callback.onNext();
        }
    }
}
