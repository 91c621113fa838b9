// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the router's entry point.
package com.sankuai.waimai.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

public final class Router {
    private static RootUriHandler rootHandler;

    private Router() {
    }

    /** Sets the root handler that every request goes through (the app's RouterInterceptor). */
    public static void init(RootUriHandler root) {
        rootHandler = root;
    }

    public static RootUriHandler getRootHandler() {
        return rootHandler;
    }

    /** Routes the request; before {@link #init} it ends with {@link UriResult#CODE_ERROR}. */
    public static void startUri(UriRequest request) {
        RootUriHandler root = rootHandler;
        if (root == null) {
            Log.e("Router", "Router.init was not called: " + request.getUri());
            UriCallback callback = request.getCallback();
            if (callback != null) {
                callback.onComplete(UriResult.CODE_ERROR);
            }
            return;
        }
        root.startUri(request);
    }

    /** Routes a URL or route path; an empty one is ignored. */
    public static void startUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        startUri(new UriRequest(context, uri));
    }
}
