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
    private final Set<c_2<?>> pending = ConcurrentHashMap.newKeySet();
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

    /** add(what, request, listener). */
    public <T> void b(final int what, final c_2<T> request, final b_2<T> listener) {
        request.canceled = false;
        pending.add(request);
        executor().execute(() -> {
            if (request.canceled) {
                pending.remove(request);
                return;
            }
            mainHandler.post(() -> {
                if (!request.canceled) {
                    listener.a(what);
                }
            });
            final h<T> response = RequestExecutor.execute(request);
            pending.remove(request);
            mainHandler.post(() -> {
                if (request.canceled) {
                    return;
                }
                if (response.b()) {
                    listener.b(what, response);
                } else {
                    listener.c(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /** stop(): lets the requests already added finish, then releases the worker threads (a later add starts new ones). */
    public synchronized void c() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /** cancelBySign(sign): the requests carrying this sign are dropped; their listeners hear nothing more. */
    public void d(Object sign) {
        if (sign == null) {
            return;
        }
        for (c_2<?> request : pending) {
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
