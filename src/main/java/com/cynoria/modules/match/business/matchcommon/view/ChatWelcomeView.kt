/*
 * Inflates a single chat-notice row that shows a user's nickname followed by a fixed join text.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel

/**
 * 聊天室消息
 */
@SuppressLint("ViewConstructor")
class ChatWelcomeView(val info: GroupChatMessageModel, context: Context?) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_match_chat_text_welcom_massage_layout, this);
    }

    /**
     * Must be called after construction, since the constructor only inflates the layout;
     * ChatMarqueeView calls it right after creating each view.
     */
    fun bindMessage() {
        findViewById<TextView>(R.id.nickNameTv).apply {
            text = info.user_info?.nick_name
        }
        findViewById<TextView>(R.id.text_message_tv).apply {
            text = "进入聊天室"
        }
    }

}
