// Stand-in for NoHttp's synchronous request executor (not served): runs one c_2 through OkHttp 3 on the calling
// thread, with the app's global hook (i.b_2.o) before the request and on its failure.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.i;
import com.yanzhenjie.nohttp.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RequestExecutor {
    private static i clientConfig;
    private static OkHttpClient client;

    private RequestExecutor() {
    }

    /** The OkHttp client for the current config (rebuilt when NoHttp is initialized again). */
    public static synchronized OkHttpClient client() {
        i config = m.getConfig();
        if (client == null || clientConfig != config) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            clientConfig = config;
        }
        return client;
    }

    public static <T> h<T> execute(c_2<T> request) {
        a_2 hook = m.getConfig().getHook();
        int responseCode = -1;
        Exception exception;
        try {
            if (hook != null) {
                hook.a(request);
            }
            okhttp3.Call call = client().newCall(request.toOkHttpRequest());
            request.call = call;
            if (request.canceled) {
                call.cancel();
            }
            byte[] body;
            Headers headers;
            try (okhttp3.Response response = call.execute()) {
                responseCode = response.code();
                headers = new Headers(responseCode, response.headers());
                body = response.body() == null ? new byte[0] : response.body().bytes();
            } catch (IOException e) {
                throw new NetworkError(e.getMessage(), e);
            }
            return new RestResponse<>(responseCode, request.f0(headers, body), null);
        } catch (Exception e) {
            exception = e;
        }
        Logger.e(request.U() + " failed", exception);
        if (hook != null) {
            Exception mapped = hook.b(exception);
            if (mapped != null) {
                exception = mapped;
            }
        }
        return new RestResponse<>(responseCode, null, exception);
    }
}
