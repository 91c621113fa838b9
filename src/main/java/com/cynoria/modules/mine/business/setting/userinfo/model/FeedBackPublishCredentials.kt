/*
 * Gson model for the temporary access key id, key secret and security token that
 * FeedPublishManager passes to the OSS STS credential provider.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep

data class FeedBackPublishCredentials(
    @SerializedName("AccessKeyId")
    var accessKeyId: String? = null,
    @SerializedName("AccessKeySecret")
    var accessKeySecret: String? = null,
    @SerializedName("SecurityToken")
    var securityToken: String? = null
)
