// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the result codes a route ends with.
package com.sankuai.waimai.router.core;

/** Result codes handed to {@link UriCallback#onComplete(int)}. The app's handlers report 200. */
public final class UriResult {
    public static final int CODE_SUCCESS = 200;
    /** No page or handler takes the request's path. */
    public static final int CODE_NOT_FOUND = 404;
    /** The router was not set up, or a page or interceptor could not be created or started. */
    public static final int CODE_ERROR = 500;

    private UriResult() {
    }
}
