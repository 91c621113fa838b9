/*
 * Gift carried by a room chat message; every field is a nullable string except count.
 * GroupChatMessageModel.addDoubleHitGiftCount raises count when two messages merge.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

/**
 * 房间礼物聊天内容model
 */
@Keep
class ChatGiftMessageModel {

    var id: String? = null

    var icon_url: String? = null

    var is_preferential: String? = null

    var type: String? = null

    var name: String? = null

    var url: String? = null

    var price_type: String? = null

    //总金额
    var price: String? = null

    //返回数量为1    此项为 点击双击打赏后 手动更改的数量  1 ---》 n
    var count: Int = 1

}
