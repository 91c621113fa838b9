/*
 * Holds each kind of payload a chat message can carry (text, gift, article, image, reward), each
 * nullable.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

/**
 * 房间聊天内容model
 */
@Keep
class ChatMessageContentModel {

    //    文字
    var text: String? = null

    //    礼物信息
    var gift: ChatGiftMessageModel? = null

    //    文章信息
    var article_info: ChatArticleMessageModel? = null

    var image: ChatImageMessageModel? = null

    /**
     * reward is a bare string, unlike the object payloads above.
     */
    var reward: String? = null

}
