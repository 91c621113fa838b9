// Stand-in for NoHttp's rest.Response (not served): the outcome of one request.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {
    /** The parsed result, or null when the request failed. */
    T get();

    /** The HTTP status code, or -1 when no response came. */
    int responseCode();

    boolean isSucceed();

    /** Why the request failed, or null. */
    Exception getException();

    /** The parse result (code, msg, data) of the request's parseResult, or null when the request failed. */
    ParseResult<T> getParseResult();
}
