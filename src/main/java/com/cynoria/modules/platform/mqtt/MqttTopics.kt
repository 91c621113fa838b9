/*
 * Topic prefixes that end in a slash; callers append an id, so group 42 gives
 * meta_group/message/42.
 */
package com.cynoria.modules.platform.mqtt

import androidx.annotation.Keep

@Keep
class MqttTopics {

    companion object {
        const val TOPIC_GIFT_MESSAGE: String = "match/chat/gift/"
        const val TOPIC_GROUP_CHAT: String = "meta_group/message/"
        const val TOPIC_MATCH_CHAT: String = "meta_match_chat/message/"
    }

}
