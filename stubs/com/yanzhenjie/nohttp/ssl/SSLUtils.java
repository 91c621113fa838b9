// Stand-in for NoHttp's ssl.SSLUtils (not served): the default SSL socket factory.
package com.yanzhenjie.nohttp.ssl;

import javax.net.ssl.SSLSocketFactory;

public final class SSLUtils {
    private SSLUtils() {
    }

    public static SSLSocketFactory defaultSSLSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
