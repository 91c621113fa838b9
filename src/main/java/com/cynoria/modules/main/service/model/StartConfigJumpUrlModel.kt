package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ================================================
 * 功能描述： 跳转地址数据模型
 * ================================================
 */
@Keep
data class StartConfigJumpUrlModel(
    @SerializedName("contact_us_url")
    var contactUsUrl: String? = null,
    @SerializedName("about_meta_url")
    var aboutUsUrl: String? = null,
    @SerializedName("help_center_url")
    var helpCenterUrl: String? = null,
    @SerializedName("register_protocol_url")
    var registerProtocolUrl: String? = null,
    @SerializedName("level_guide_url")
    var levelGuideUrl: String? = null,
    @SerializedName("privacy_policy_url")
    var privacyPolicyUrl: String? = null,
    @SerializedName("authentication_url")
    val authorizeUrl: String? = null
)
