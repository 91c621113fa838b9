// Stand-in for NoHttp's rest.Response (not served): the outcome of one request, under the names the app calls.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {
    /** The parsed result, or null when the request failed. */
    T get();

    /** responseCode(): the HTTP status code, or -1 when no response came. */
    int a();

    /** isSucceed(). */
    boolean b();

    /** getException(): why the request failed, or null. */
    Exception c();

    /** The parse result (code, msg, data) of the request's f0, or null when the request failed. */
    g<T> d();

    boolean isSucceed();
}
