/*
 * One image entry of the task center list, pairing a CommonImageModel with the jump_url it leads
 * to; both are null when absent.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class TaskCenterImageModel {

    @SerializedName("img")
    val img: CommonImageModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
