// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route request, a context plus a URI plus fields.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to open a URI: a full URL ("https://host/match/detail?match_id=1") or a bare route path
 * ("/match/detail"). Handlers read it by {@link #getUri()} (the URI) and {@link #getContext()} (the context); values
 * set in code travel as fields, the intent extras among them under {@link #FIELD_INTENT_EXTRA}.
 */
public class UriRequest {
    /** Field holding the Bundle of intent extras put by {@code DefaultUriRequest}. */
    public static final String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";

    private final Context context;
    private final Uri uri;
    private final Map<String, Object> fields = new HashMap<>();
    private UriCallback callback;

    public UriRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    public UriRequest(Context context, String uri) {
        this(context, uri == null ? Uri.EMPTY : Uri.parse(uri));
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public UriRequest putField(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** The field {@code key} if it holds a {@code type}, else {@code defaultValue}. */
    public <T> T getField(Class<T> type, String key, T defaultValue) {
        Object value = fields.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * A string parameter: the field {@code key} when one was set in code, else the URI's query parameter of that
     * name (a route URL from a push or an H5 link carries its parameters in its query).
     */
    public String getStringField(String key) {
        Object value = fields.get(key);
        if (value != null) {
            return value.toString();
        }
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }

    /** Receives the code the route ends with. */
    public UriRequest setCallback(UriCallback callback) {
        this.callback = callback;
        return this;
    }

    public UriCallback getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "UriRequest{" + uri + ", fields=" + fields + "}";
    }
}
