// Stand-in for NoHttp's rest.OnResponseListener (b_2, not served): the callbacks of a queued request, on the main thread.
package com.yanzhenjie.nohttp.rest;

public interface b_2<T> {
    /** onStart(what). */
    void a(int what);

    /** onSucceed(what, response). */
    void b(int what, h<T> response);

    /** onFailed(what, response). */
    void c(int what, h<T> response);

    void onFinish(int what);
}
