// Stand-in for NoHttp's download.DownloadListener (not served): told where the downloaded file is.
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {
    void onFinish(int what, String filePath);
}
