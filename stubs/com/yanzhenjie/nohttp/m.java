// Stand-in for NoHttp's entry class NoHttp (m, not served): initialization, synchronous requests, the request queue.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestExecutor;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.c_2;
import com.yanzhenjie.nohttp.rest.h;

public final class m {
    private static final i DEFAULT_CONFIG = i.m(null).m();
    private static volatile i config;
    private static volatile RequestQueue queue;

    private m() {
    }

    /** initialize(config). */
    public static void f(i initializationConfig) {
        config = initializationConfig;
    }

    /** The config given to f, or the defaults (10 s timeouts, no hook) before it. */
    public static i getConfig() {
        i current = config;
        return current != null ? current : DEFAULT_CONFIG;
    }

    /** startRequestSync(request): runs it on the calling thread. */
    public static <T> h<T> k(c_2<T> request) {
        return RequestExecutor.execute(request);
    }

    /** getRequestQueueInstance(). */
    public static RequestQueue e() {
        if (queue == null) {
            synchronized (m.class) {
                if (queue == null) {
                    queue = new RequestQueue();
                }
            }
        }
        return queue;
    }

    /** createStringRequest(url, method). */
    public static com.yanzhenjie.nohttp.rest.j a(String url, RequestMethod method) {
        return new com.yanzhenjie.nohttp.rest.j(url, method);
    }
}
