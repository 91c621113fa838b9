/*
 * Carries one popup's id, jump link, icon, title and creation time as Gson reads them; the
 * creation time stays a raw string here, unlike the Long in AppVersionInfo.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class PopupResp {
    /**
     * id
     */
    @SerializedName("id")
    val id: String? = null

    /**
     * 跳转链接
     */
    @SerializedName("jump_url")
    val jump_url: String? = null

    /**
     *   图标
     */
    @SerializedName("icon")
    val icon: CommonImageModel? = null

    /**
     *  标题
     */
    @SerializedName("popup_title")
    val popup_title: String? = null

    /**
     * 创建时间
     */
    @SerializedName("created_at")
    val created_at: String? = null
}
