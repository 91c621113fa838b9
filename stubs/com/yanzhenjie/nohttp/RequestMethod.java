// Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp, not served): the HTTP methods the app uses.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST;

    /** Whether a request of this method carries a body (else its params go into the query). */
    public boolean allowRequestBody() {
        return this == POST;
    }
}
