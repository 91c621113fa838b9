/*
 * One room chat message with its type, source, sender and content; created_at defaults to 0. The
 * companion lists the message_type values. isDoubleHitToSelf decides whether two gift messages
 * match, and addDoubleHitGiftCount sums their counts into this message.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

@Keep
class GroupChatMessageModel {

    var message_id: String? = null

    //消息来源
    var message_source: String? = null

    var message_type: String? = null

    var content: ChatMessageContentModel? = null

    var user_info: ChatMessageUserModel? = null

    //消息时间
    var created_at: Long = 0


    companion object {
        const val MESSAGE_TYPE_TEXT = "text"

        //欢迎进入直播间
        const val MESSAGE_TYPE_WELCOME = "welcome"

        const val MESSAGE_TYPE_ARTICLE_MID = "new_article"

        const val MESSAGE_TYPE_IMAGE = "image"

        //奖励
        const val MESSAGE_TYPE_REWARD = "reward"

        //打赏
        const val MESSAGE_TYPE_GIFT = "gift"
    }

    //判断是否是 同一用户打赏了同一个物品（用于双击累加）
    fun isDoubleHitToSelf(other: GroupChatMessageModel): Boolean {
        // Two messages that both lack a uid count as the same sender, since null equals null.
        if (user_info?.uid != other.user_info?.uid) return false
        val giftModel = content?.gift
        val sourceGiftModel = other.content?.gift
        // Also true when neither message has a gift; message_type is not checked.
        return giftModel?.id == sourceGiftModel?.id
    }


    /**
     * Does not check the sender or the gift id. For example, counts 1 and 1 give 2, and merging a
     * further count of 1 gives 3.
     */
    fun addDoubleHitGiftCount(other: GroupChatMessageModel) {
        val giftModel = content?.gift
        // A missing gift counts as 1 on either side.
        var giftCount = 1
        if (content != null && giftModel != null) {
            giftCount = giftModel.count
        }
        val sourceGiftModel = other.content?.gift
        var sourceGiftCount = 1
        if (other.content != null && sourceGiftModel != null) {
            sourceGiftCount = sourceGiftModel.count
        }
        // If this message has no gift, the sum is not stored.
        content?.gift?.count = giftCount + sourceGiftCount
    }

}
