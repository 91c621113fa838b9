// Stand-in for the JShare SDK (cn.jiguang.share.android.api.PlatActionListener): the outcome of a
// share, told on the main thread.
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
