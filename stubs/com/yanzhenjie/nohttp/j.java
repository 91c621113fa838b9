// Stand-in for the app's NoHttp debug hook com.yanzhenjie.nohttp.j (not served): logs a response body with its url.
package com.yanzhenjie.nohttp;

public final class j {
    private j() {
    }

    /** Logs the decoded response body of the request to url (when Logger's debug is on). */
    public static void g(String result, String url) {
        Logger.d(url + " -> " + result);
    }
}
