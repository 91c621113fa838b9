// Stand-in for Aliyun OSS (com.aliyun.dpa:oss-android-sdk, not served). Aliyun can't be reached from here, so
// putObject fails the way an unreachable service does: it throws, and FeedPublishManager counts the file as not
// uploaded and reports the task failed.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;

public class OSSClient {
    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        throw new IOException("OSS endpoint " + endpoint + " is not reachable: " + request.getObjectKey() + " not uploaded");
    }
}
