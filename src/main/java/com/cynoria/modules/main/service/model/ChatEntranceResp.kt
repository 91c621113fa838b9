/*
 * Carries the chat entry icon, its jump link and a count as Gson reads them; each field stays null
 * when its key is absent.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * 聊球入口，包括图标和跳转链接
 *
 */
@Keep
class ChatEntranceResp {
    /**
     * 图片本身
     */
    @SerializedName("img")
    val img: CommonImageModel? = null

    /**
     * 图标跳转链接
     */
    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("num")
    val num: Int? = null
}
