// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the root handler given to Router.init. The app's
// RouterInterceptor extends it, registers its @RouterPage pages and adds its handlers (e.g. WebUrlHandler).
package com.sankuai.waimai.router.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sankuai.waimai.router.annotation.RouterPage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches a request: first the page registered for the URI's path (whatever its scheme and host, so that
 * "/match/detail" and "https://any.host/match/detail?match_id=1" open the same page), after the page's interceptors;
 * else the handlers in the order they were added; else the request ends with {@link UriResult#CODE_NOT_FOUND}.
 * A page opened here gets the URI's query parameters and the request's extras as intent extras.
 */
public class RootUriHandler {
    private static final String TAG = "Router";

    private final Context context;
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final List<UriHandler> handlers = new ArrayList<>();
    private final Map<Class<?>, UriInterceptor> interceptors = new HashMap<>();

    public RootUriHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Registers each class under the paths of its {@link RouterPage} annotation; a class without one is skipped. */
    public RootUriHandler registerPages(Class<?>... pageClasses) {
        for (Class<?> pageClass : pageClasses) {
            RouterPage annotation = pageClass.getAnnotation(RouterPage.class);
            if (annotation == null) {
                Log.w(TAG, pageClass.getName() + " has no @RouterPage");
                continue;
            }
            Page page = new Page(pageClass, annotation.interceptors());
            for (String path : annotation.path()) {
                pages.put(path, page);
            }
        }
        return this;
    }

    /** Adds a handler, tried after the pages, in the order added. */
    public RootUriHandler addHandler(UriHandler handler) {
        handlers.add(handler);
        return this;
    }

    public void startUri(UriRequest request) {
        Result result = new Result(request);
        Page page = pages.get(request.getUri().getPath());
        if (page != null) {
            intercept(page, 0, request, result);
        } else {
            handle(0, request, result);
        }
    }

    private void handle(int index, UriRequest request, Result result) {
        if (index >= handlers.size()) {
            result.onComplete(UriResult.CODE_NOT_FOUND);
            return;
        }
        handlers.get(index).handle(request, new UriCallback() {
            @Override
            public void onNext() {
                handle(index + 1, request, result);
            }

            @Override
            public void onComplete(int resultCode) {
                result.onComplete(resultCode);
            }
        });
    }

    private void intercept(Page page, int index, UriRequest request, Result result) {
        if (index >= page.interceptors.length) {
            openPage(page, request, result);
            return;
        }
        UriInterceptor interceptor;
        try {
            interceptor = interceptor(page.interceptors[index]);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "cannot create interceptor " + page.interceptors[index].getName(), e);
            result.onComplete(UriResult.CODE_ERROR);
            return;
        }
        interceptor.intercept(request, new UriCallback() {
            @Override
            public void onNext() {
                intercept(page, index + 1, request, result);
            }

            @Override
            public void onComplete(int resultCode) {
                result.onComplete(resultCode);
            }
        });
    }

    private UriInterceptor interceptor(Class<? extends UriInterceptor> type) throws ReflectiveOperationException {
        UriInterceptor interceptor = interceptors.get(type);
        if (interceptor == null) {
            Constructor<? extends UriInterceptor> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            interceptor = constructor.newInstance();
            interceptors.put(type, interceptor);
        }
        return interceptor;
    }

    private void openPage(Page page, UriRequest request, Result result) {
        Context from = request.getContext();
        Intent intent = new Intent(from, page.pageClass);
        Uri uri = request.getUri();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        Bundle extras = request.getField(Bundle.class, UriRequest.FIELD_INTENT_EXTRA, null);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity " + page.pageClass.getName(), e);
            result.onComplete(UriResult.CODE_NOT_FOUND);
            return;
        }
        result.onComplete(UriResult.CODE_SUCCESS);
    }

    private static final class Page {
        final Class<?> pageClass;
        final Class<? extends UriInterceptor>[] interceptors;

        Page(Class<?> pageClass, Class<? extends UriInterceptor>[] interceptors) {
            this.pageClass = pageClass;
            this.interceptors = interceptors;
        }
    }

    /** Hands the first result code to the request's callback. */
    private static final class Result {
        private final UriRequest request;
        private boolean done;

        Result(UriRequest request) {
            this.request = request;
        }

        void onComplete(int resultCode) {
            if (done) {
                return;
            }
            done = true;
            Log.i(TAG, resultCode + " " + request.getUri());
            UriCallback callback = request.getCallback();
            if (callback != null) {
                callback.onComplete(resultCode);
            }
        }
    }
}
