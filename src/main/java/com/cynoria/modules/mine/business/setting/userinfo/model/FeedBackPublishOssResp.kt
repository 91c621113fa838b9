/*
 * Gson model of the storage config response, with endpoint, bucket name, object path prefix and
 * credentials; every field is nullable and stays null when the JSON lacks it.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep

data class FeedBackPublishOssResp(
    @SerializedName("expiry_time")
    var expiryTime: String? = null,
    @SerializedName("end_point")
    var endPoint: String? = null,
    @SerializedName("bucket_name")
    var bucketName: String? = null,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("credentials")
    var credentials: FeedBackPublishCredentials? = null
)
