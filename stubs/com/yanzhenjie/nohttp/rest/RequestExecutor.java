// Stand-in for NoHttp's synchronous request executor (not served): runs one Request through OkHttp 3 on the calling
// thread, with the app's global request listener (InitializationConfig.Builder.requestListener) before the request
// and on its failure.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RequestExecutor {
    private static InitializationConfig clientConfig;
    private static OkHttpClient client;

    private RequestExecutor() {
    }

    /** The OkHttp client for the current config (rebuilt when NoHttp is initialized again). */
    public static synchronized OkHttpClient client() {
        InitializationConfig config = NoHttp.getInitializeConfig();
        if (client == null || clientConfig != config) {
            // Only the config's two timeouts reach this client, and the read timeout also serves
            // as the write timeout; NoHttp also applies the config's SSL socket factory, hostname
            // verifier and cookie manager, which this stub leaves out.
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            clientConfig = config;
        }
        return client;
    }

    public static <T> Response<T> execute(Request<T> request) {
        RequestListener hook = NoHttp.getInitializeConfig().getRequestListener();
        int responseCode = -1;
        Exception exception;
        try {
            if (hook != null) {
                hook.onRequest(request);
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
            return new RestResponse<>(responseCode, request.parseResult(headers, body), null);
        } catch (Exception e) {
            exception = e;
        }
        Logger.e(request.url() + " failed", exception);
        if (hook != null) {
            Exception mapped = hook.onFailed(exception);
            if (mapped != null) {
                exception = mapped;
            }
        }
        return new RestResponse<>(responseCode, null, exception);
    }
}
