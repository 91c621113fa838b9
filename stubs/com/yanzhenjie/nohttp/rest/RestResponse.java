// Stand-in for NoHttp's rest.RestResponse (not served): the Response that a request ends in.
package com.yanzhenjie.nohttp.rest;

/**
 * Holds one request's outcome; success means no exception was recorded, whatever the status code.
 */
final class RestResponse<T> implements Response<T> {
    private final int responseCode;
    private final ParseResult<T> result;
    private final Exception exception;

    RestResponse(int responseCode, ParseResult<T> result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result == null ? null : result.data;
    }

    @Override
    public int responseCode() {
        return responseCode;
    }

    @Override
    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public ParseResult<T> getParseResult() {
        return result;
    }
}
