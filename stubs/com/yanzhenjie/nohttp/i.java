// Stand-in for NoHttp's InitializationConfig and its Builder (i, i.b_2; not served): timeouts and the app's request hook.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.a_2;

public final class i {
    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final a_2 hook;

    private i(b_2 builder) {
        this.context = builder.context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.hook = builder.hook;
    }

    /** newBuilder(context). */
    public static b_2 m(Context context) {
        return new b_2(context);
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

    /** The hook called before each request and on each failure, or null. */
    public a_2 getHook() {
        return hook;
    }

    public static final class b_2 {
        private final Context context;
        private int connectTimeout = 10_000;
        private int readTimeout = 10_000;
        private a_2 hook;

        b_2(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        /** connectionTimeout(ms). */
        public b_2 n(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /** readTimeout(ms). */
        public b_2 p(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /** The app's global hook: adds headers before each request, maps each failure. */
        public b_2 o(a_2 hook) {
            this.hook = hook;
            return this;
        }

        /** build(). */
        public i m() {
            return new i(this);
        }
    }
}
