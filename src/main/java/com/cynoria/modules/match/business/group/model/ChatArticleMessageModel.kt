/*
 * Pairs an article's base info with its match info; both start null.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

/**
 * 房间聊天文章model
 */
@Keep
class ChatArticleMessageModel {

    var base_info: GroupArticleBaseInfo? = null

    var match_info: GroupMatchInfo? = null
}
