// Stand-in for NoHttp's rest.RequestQueue (not served): runs requests on worker threads and hands each listener
// its start, result and finish on the main looper; requests can be cancelled by their cancel sign.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestQueue {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, runnable -> {
                Thread thread = new Thread(runnable, "NoHttp-queue");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        request.canceled = false;
        pending.add(request);
        executor().execute(() -> {
            if (request.canceled) {
                pending.remove(request);
                return;
            }
            mainHandler.post(() -> {
                if (!request.canceled) {
                    listener.onStart(what);
                }
            });
            final Response<T> response = RequestExecutor.execute(request);
            pending.remove(request);
            mainHandler.post(() -> {
                if (request.canceled) {
                    return;
                }
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /** Lets the requests already added finish, then releases the worker threads (a later add starts new ones). */
    public synchronized void stop() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /** The requests carrying this sign are dropped; their listeners hear nothing more. */
    public void cancelBySign(Object sign) {
        if (sign == null) {
            return;
        }
        for (Request<?> request : pending) {
            if (sign.equals(request.getCancelSign())) {
                request.canceled = true;
                okhttp3.Call call = request.call;
                if (call != null) {
                    call.cancel();
                }
                pending.remove(request);
            }
        }
    }
}
