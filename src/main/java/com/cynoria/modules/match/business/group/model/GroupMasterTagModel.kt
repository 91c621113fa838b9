/*
 * Gson model for a group master tag's display text and its colour strings; any field the JSON
 * omits stays null.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupMasterTagModel {
    // 背景颜色
    @SerializedName("back_color")
    val backColor: String? = null

    // 边框颜色
    @SerializedName("bord_color")
    val bordColor: String? = null

    // 颜色类型
    @SerializedName("color")
    val color: String? = null

    // 字体颜色
    @SerializedName("font_color")
    val fontColor: String? = null

    // 显示文字
    @SerializedName("text")
    val text: String? = null
}
