/*
 * Gson model of the apply hint, with a bottom text and a dv_wechat value; missing keys stay null.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApplyHintResp(
    @SerializedName("bottom_text")
    val bottomText: String? = null,
    @SerializedName("dv_wechat")
    val dvWechat: String? = null
)
