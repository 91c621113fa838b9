// Stand-in for the Tencent X5 (TBS) WebView SDK: QbSdk. The X5 core is downloaded by the SDK at run
// time and cannot be had here, so pages use the platform WebView (the X5 stand-in hands on to it):
// the X5 version is 0, and the cache clearing is done on the platform WebView's storage.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    /** Told when the SDK is ready; isX5 is false when the platform WebView is used. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    private static final Map<String, Object> tbsSettings = new HashMap<>();
    private static boolean downloadWithoutWifi = false;

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            tbsSettings.putAll(settings);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** The installed X5 core version: 0, none. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static void clearAllWebViewCache(Context context, boolean clearCookies) {
        android.webkit.WebStorage.getInstance().deleteAllData();
        if (clearCookies) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
