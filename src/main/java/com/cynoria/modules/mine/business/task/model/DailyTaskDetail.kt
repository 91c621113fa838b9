/*
 * Gson model for one daily task entry, where @SerializedName maps each snake_case JSON key and
 * every field stays null when its key is absent.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class DailyTaskDetail {

    @SerializedName("button_text")
    val buttonText: String? = null

    @SerializedName("img")
    val img: CommonImageModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("tips")
    val tips: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("type")
    val type: Int? = null
}
