/*
 * Gson model of the task center header, holding the image entry list, the user info and two jump
 * URLs, one for vbean detail and one for vbean use.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterInfoModel {

    @SerializedName("list")
    val list: List<TaskCenterImageModel>? = null

    @SerializedName("user_info")
    val userInfo: TaskCenterUserInfo? = null

    @SerializedName("vbean_detail_jump_url")
    val vbeanDetailJumpUrl: String? = null

    @SerializedName("vbean_use_jump_url")
    val vbeanUseJumpUrl: String? = null
}
