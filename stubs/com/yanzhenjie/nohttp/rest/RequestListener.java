// Stand-in for the app's NoHttp global request listener (not served): called before each request and on each failure.
package com.yanzhenjie.nohttp.rest;

public interface RequestListener {
    /** Called before the request is sent (adds headers, user agent). */
    void onRequest(Request<?> request);

    /** Maps the exception of a failed request to the one handed to the caller. */
    Exception onFailed(Exception exception);
}
