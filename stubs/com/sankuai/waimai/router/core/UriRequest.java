// Stand-in for WMRouter (com.sankuai.waimai.router, not served): a route request, a context plus a URI plus fields.
// Callers also reach it by its obfuscated names e.i and c.b_2 (see e/i.kt, c/b_2.kt).
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to open a URI: a full URL ("https://host/match/detail?match_id=1") or a bare route path
 * ("/match/detail"). Handlers read it by {@link #i()} (the URI) and {@link #b()} (the context); values set in code
 * travel as fields, the intent extras among them under {@link #FIELD_INTENT_EXTRA}.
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

    /** The context (obfuscated name of {@link #getContext()}). */
    public Context b() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    /** The URI (obfuscated name of {@link #getUri()}). */
    public Uri i() {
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

    /** {@link #getField} by its obfuscated name. */
    public <T> T d(Class<T> type, String key, T defaultValue) {
        return getField(type, key, defaultValue);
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

    /** {@link #getStringField} by its obfuscated name. */
    public String h(String key) {
        return getStringField(key);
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
