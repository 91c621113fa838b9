// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the request the app builds in code to open a route
// path with extras.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * {@code DefaultUriRequest(context, "/match/detail").apply { from(2); putExtra("match_id", id) }.start()}: the extras
 * put here reach the route's handlers as the Bundle field {@link UriRequest#FIELD_INTENT_EXTRA}, and the opened page
 * as intent extras.
 */
public class DefaultUriRequest extends UriRequest {
    /** Field holding the number given to {@link #from(int)}. */
    public static final String FIELD_FROM = "com.sankuai.waimai.router.from";

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    /** Records the number the caller tags the request with (the app passes 2 from its own code). */
    public DefaultUriRequest from(int from) {
        putField(FIELD_FROM, from);
        return this;
    }

    /** Puts a string intent extra. */
    public DefaultUriRequest putExtra(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    /** Puts a boolean intent extra. */
    public DefaultUriRequest putExtra(String key, boolean value) {
        extras().putBoolean(key, value);
        return this;
    }

    /** Starts the request through the router. */
    public void start() {
        Router.startUri(this);
    }

    private Bundle extras() {
        Bundle extras = getField(Bundle.class, FIELD_INTENT_EXTRA, null);
        if (extras == null) {
            extras = new Bundle();
            putField(FIELD_INTENT_EXTRA, extras);
        }
        return extras;
    }
}
