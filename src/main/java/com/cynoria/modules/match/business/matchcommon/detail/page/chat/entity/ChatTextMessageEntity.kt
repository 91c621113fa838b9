/*
 * Gson target for a chat text message, holding its content, the sender's icon, nickname and uid,
 * and the message id.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
data class ChatTextMessageEntity(
    var msgType: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("icon_info")
    val iconInfo: CommonImageModel,
    @SerializedName("msg_id")
    val msgId: String,
    @SerializedName("nick_name")
    val nickName: String,
    @SerializedName("uid")
    val uid: String,
)
