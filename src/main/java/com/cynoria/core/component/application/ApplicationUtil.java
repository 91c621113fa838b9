/*
 * Keeps one process-wide Context, set by init and returned by getGlobalContext; in debug builds,
 * reading it before init throws instead of returning null.
 */
package com.cynoria.core.component.application;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynoria.core.global.BuildInfoState;

public final class ApplicationUtil {

    private static Context mGlobalContext = null;

    @Nullable
    public static Context getGlobalContext() {
        if (mGlobalContext == null && BuildInfoState.isDebug()) {
            throw new IllegalStateException("ApplicationUtil - getGlobalContext : global context is null");
        }

        return mGlobalContext;
    }

    public synchronized static void init(Context context) {
        mGlobalContext = context;
    }
}
