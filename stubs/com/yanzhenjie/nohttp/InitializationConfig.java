// Stand-in for NoHttp's InitializationConfig and its Builder (not served): timeouts and the app's request listener.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.RequestListener;

public final class InitializationConfig {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final RequestListener hook;

    private InitializationConfig(Builder builder) {
        this.context = builder.context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.hook = builder.hook;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** The listener called before each request and on each failure, or null. */
    public RequestListener getRequestListener() {
        return hook;
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10_000;
        private int readTimeout = 10_000;
        private RequestListener hook;

        Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        /** In ms. */
        public Builder connectionTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /** In ms. */
        public Builder readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /** The app's global listener: adds headers before each request, maps each failure. */
        public Builder requestListener(RequestListener hook) {
            this.hook = hook;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
