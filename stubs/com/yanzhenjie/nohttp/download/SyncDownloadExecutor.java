// Stand-in for NoHttp's download.SyncDownloadExecutor (not served): downloads a file on the calling thread through
// OkHttp 3 and reports its path to the listener; a failed download reports nothing.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.RequestExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public enum SyncDownloadExecutor {
    INSTANCE;

    public void execute(int what, DownloadRequest request, DownloadListener listener) {
        try {
            HttpUrl url = HttpUrl.get(request.url);
            File folder = new File(request.fileFolder);
            // The name comes only from the url's last path segment, or from a hash of the url when
            // that segment is empty; NoHttp's auto-named download looks at the response's
            // Content-Disposition header first.
            String name = url.pathSegments().get(url.pathSize() - 1);
            if (name.isEmpty()) {
                name = "download_" + Integer.toHexString(request.url.hashCode());
            }
            File target = new File(folder, name);
            if (target.exists()) {
                if (!request.isDeleteOld) {
                    listener.onFinish(what, target.getAbsolutePath());
                    return;
                }
                target.delete();
            }
            folder.mkdirs();
            File temp = new File(folder, name + ".nohttp");
            long have = request.isRange && temp.exists() ? temp.length() : 0;
            Request.Builder builder = new Request.Builder().url(url).method(request.method.name(), null);
            if (have > 0) {
                builder.header("Range", "bytes=" + have + "-");
            }
            try (Response response = RequestExecutor.client().newCall(builder.build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.d("download " + request.url + " failed: " + response.code());
                    return;
                }
                boolean append = have > 0 && response.code() == 206;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(temp, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (!temp.renameTo(target)) {
                return;
            }
            listener.onFinish(what, target.getAbsolutePath());
        } catch (Exception e) {
            Logger.e("download " + request.url + " failed", e);
        }
    }
}
