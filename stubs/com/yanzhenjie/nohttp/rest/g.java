// Stand-in for the app's NoHttp parse result rest.g (not served): the (code, msg, data) a request's f0 returns.
package com.yanzhenjie.nohttp.rest;

public class g<T> {
    /** The code: the envelope code for the app's requests, the HTTP status for plain ones. */
    public final int a;
    public final String b;
    public final T c;

    public g(int code, String msg, T data) {
        this.a = code;
        this.b = msg;
        this.c = data;
    }
}
