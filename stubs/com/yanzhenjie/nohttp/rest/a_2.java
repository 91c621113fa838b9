// Stand-in for the app's NoHttp global hook rest.a_2 (not served): called before each request and on each failure.
package com.yanzhenjie.nohttp.rest;

public interface a_2 {
    /** Called before the request is sent (adds headers, user agent). */
    void a(c_2<?> request);

    /** Maps the exception of a failed request to the one handed to the caller. */
    Exception b(Exception exception);
}
