// Stand-in for NoHttp's rest.RestResponse (not served): the Response/h that a request ends in.
package com.yanzhenjie.nohttp.rest;

final class RestResponse<T> implements h<T> {
    private final int responseCode;
    private final g<T> result;
    private final Exception exception;

    RestResponse(int responseCode, g<T> result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result == null ? null : result.c;
    }

    @Override
    public int a() {
        return responseCode;
    }

    @Override
    public boolean b() {
        return exception == null;
    }

    @Override
    public Exception c() {
        return exception;
    }

    @Override
    public g<T> d() {
        return result;
    }

    @Override
    public boolean isSucceed() {
        return b();
    }
}
