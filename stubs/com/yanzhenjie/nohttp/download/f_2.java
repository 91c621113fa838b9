// Stand-in for NoHttp's download.DownloadListener (f_2, not served): told where the downloaded file is.
package com.yanzhenjie.nohttp.download;

public interface f_2 {
    /** onFinish(what, filePath). */
    void a(int what, String filePath);
}
