package com.cynoria.modules.businessbase.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 域名配置数据模型
 */
@Keep
class DomainConfig(
    @SerializedName("live") var live: String,
    @SerializedName("test") var test: String,
    @SerializedName("domain") var domain: List<String>
)
