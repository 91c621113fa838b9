// Stand-in for NoHttp's SSL helper (NoHttp is not served), called by its obfuscated name: b() gives the default
// SSL socket factory, a TLS context with the platform's own key and trust managers.
package com.yanzhenjie.nohttp.v;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class a_2 {
    private a_2() {
    }

    public static SSLSocketFactory b() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No TLS context", e);
        }
    }
}
