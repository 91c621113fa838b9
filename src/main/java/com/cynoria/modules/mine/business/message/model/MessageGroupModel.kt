/*
 * Gson model for one message group. Each field is nullable and defaults to null, so a key missing
 * from the JSON leaves null rather than failing. @Keep stops shrinking from stripping the class
 * that reflection needs.
 */
package com.cynoria.modules.mine.business.message.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MessageGroupModel {

    @SerializedName("type_name")
    val typeName: String? = null

    @SerializedName("type_id")
    val typeId: String? = null

    @SerializedName("message_title")
    val messageTitle: String? = null

    @SerializedName("unread_num")
    val unreadNum: Int? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("type_img")
    val typeImg: CommonImageModel? = null

}
