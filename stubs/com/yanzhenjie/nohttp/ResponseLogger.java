// Stand-in for the app's NoHttp response logger (not served): logs a response body with its url.
package com.yanzhenjie.nohttp;

public final class ResponseLogger {
    private ResponseLogger() {
    }

    /** Logs the decoded response body of the request to url (when Logger's debug is on). */
    public static void log(String result, String url) {
        Logger.d(url + " -> " + result);
    }
}
