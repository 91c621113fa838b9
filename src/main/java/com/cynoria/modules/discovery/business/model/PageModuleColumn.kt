/*
 * Gson model for one column entry: a CommonImageModel icon, type text, a jump link, and optional
 * bubble text, type and image. Property names mix snake_case and camelCase, but every JSON key
 * comes from @SerializedName.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class PageModuleColumn {

    @SerializedName("icon")
    val icon: CommonImageModel? = null

    @SerializedName("column_type_text")
    val column_type_text: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("bubble_text")
    val bubbleText: String? = null

    @SerializedName("bubble_type")
    val bubbleType: String? = null

    @SerializedName("bubble_img")
    val bubbleImg: String? = null

}
