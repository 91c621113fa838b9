// Stand-in for the JShare SDK (cn.jiguang.share.android.api.JShareInterface). Sharing hands the
// content to the target's app (WeChat, Weibo), and no such app is on this device: every share
// ends in PlatActionListener.onError (on the main thread) with ERROR_CLIENT_NOT_INSTALLED.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JShareInterface {

    /** The error code of a share whose target app is not installed. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static boolean debugMode = false;
    private static PlatformConfig platformConfig;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, Platform.ACTION_SHARE,
                ERROR_CLIENT_NOT_INSTALLED, new IllegalStateException(platformName + " is not installed")));
    }
}
