/*
 * Gson model for one home column entry. It has an icon, a jump URL, a column type with its label,
 * and optional bubble text, type and image. Each field is nullable and stays null when its key is
 * absent.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class HomeColumnBean {
    @SerializedName("icon")
    val icon: CommonImageModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("column_type")
    val columnType: String? = null

    @SerializedName("column_type_text")
    val columnTypeText: String? = null

    @SerializedName("bubble_text")
    val bubbleText: String? = null

    @SerializedName("bubble_type")
    val bubbleType: String? = null
    @SerializedName("bubble_img")
    val bubbleImg: String? = null
}
