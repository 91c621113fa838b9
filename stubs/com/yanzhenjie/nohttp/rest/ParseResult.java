// Stand-in for the app's NoHttp parse result (not served): the (code, msg, data) a request's parseResult returns.
package com.yanzhenjie.nohttp.rest;

public class ParseResult<T> {
    /** The code: the envelope code for the app's requests, the HTTP status for plain ones. */
    public final int code;
    public final String msg;
    public final T data;

    public ParseResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
