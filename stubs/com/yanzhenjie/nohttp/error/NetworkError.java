// Stand-in for NoHttp's error.NetworkError (not served): the request could not reach the server.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
