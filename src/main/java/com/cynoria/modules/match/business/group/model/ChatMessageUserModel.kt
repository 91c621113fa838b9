/*
 * Sender of a chat message; uid is the field GroupChatMessageModel.isDoubleHitToSelf compares to
 * tell senders apart.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * 房间聊天用户信息model
 */
@Keep
class ChatMessageUserModel {

    var uid: String? = null

    var nick_name: String? = null

    var avatar: CommonImageModel? = null

}
