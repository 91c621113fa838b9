// Stand-in for NoHttp's ssl.SSLUtils (v.a_2, not served): the default SSL socket factory.
package com.yanzhenjie.nohttp.v;

import javax.net.ssl.SSLSocketFactory;

public final class a_2 {
    private a_2() {
    }

    /** defaultSSLSocketFactory(). */
    public static SSLSocketFactory b() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
