/*
 * Lazily created singleton that posts Runnables to a Handler on the main Looper, so work queued
 * from any thread runs later on the UI thread.
 */
package com.cynoria.core.component.handler;

import android.os.Handler;
import android.os.Looper;

public final class CommonTaskDispatcher {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile CommonTaskDispatcher sInstance = null;
    private Handler mMainHandler;

    private CommonTaskDispatcher() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static CommonTaskDispatcher getInstance(){
        if (sInstance == null){
            synchronized (CommonTaskDispatcher.class){
                if (sInstance == null){
                    sInstance = new CommonTaskDispatcher();
                }
            }
        }

        return sInstance;
    }

    public void runOnUiThread(Runnable command){
        if(command == null) {
            return;
        }

        mMainHandler.post(command);
    }
}
