// Stand-in for NoHttp's download.DownloadRequest (not served): a file to fetch into a folder.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest {
    final String url;
    final RequestMethod method;
    final String fileFolder;
    final boolean isRange;
    final boolean isDeleteOld;

    /** The file name comes from the url. */
    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
