/*
 * Image payload of a chat message: url, path, format, an optional pixel size and a thumb, all
 * nullable.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

/**
 * 房间图片聊天内容model
 */
@Keep
class ChatImageMessageModel {

    var url: String? = null

    var path: String? = null

    var format: String? = null

    var width: Int? = null

    var height: Int? = null

    var thumb: String? = null
}
