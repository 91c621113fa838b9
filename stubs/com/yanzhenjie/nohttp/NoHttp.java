// Stand-in for NoHttp's entry class NoHttp (not served): initialization, synchronous requests, the request queue.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestExecutor;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public final class NoHttp {
    private static final InitializationConfig DEFAULT_CONFIG = InitializationConfig.newBuilder(null).build();
    private static volatile InitializationConfig config;
    private static volatile RequestQueue queue;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** The config given to initialize, or the defaults (10 s timeouts, no request listener) before it. */
    public static InitializationConfig getInitializeConfig() {
        InitializationConfig current = config;
        return current != null ? current : DEFAULT_CONFIG;
    }

    /** Runs the request on the calling thread. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return RequestExecutor.execute(request);
    }

    public static RequestQueue getRequestQueueInstance() {
        if (queue == null) {
            synchronized (NoHttp.class) {
                if (queue == null) {
                    queue = new RequestQueue();
                }
            }
        }
        return queue;
    }

    public static StringRequest createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }
}
