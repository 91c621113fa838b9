// Stand-in for NoHttp's Headers (not served): the status code and header fields of one response.
package com.yanzhenjie.nohttp;

public class Headers {
    private final int responseCode;
    private final okhttp3.Headers fields;

    public Headers(int responseCode, okhttp3.Headers fields) {
        this.responseCode = responseCode;
        this.fields = fields;
    }

    /** The HTTP status code. */
    public int getResponseCode() {
        return responseCode;
    }

    /** The value of a header field, or null. */
    public String getValue(String name) {
        return fields == null ? null : fields.get(name);
    }
}
