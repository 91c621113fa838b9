/*
 * Shows a chat message as one line of "nickname:  text", with emoji converted, and gives the
 * nickname and the body separate colors. onBind builds the text, and appendOther adds the spans
 * and sets it on the view. For messages that are not reports, UserClickableSpan sends nickname
 * taps to the presenter callback.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.EmojiManager
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.mine.service.UserLoginManager
import kotlinx.android.synthetic.main.item_match_chat_text_massage_layout.*

/**
 * 聊天  个人聊天文本消息
 *
 */

class ChatTextVh(val context: Context, val parent: ViewGroup) : BaseVh<ChatTextPresenter>(context, parent, R.layout.item_match_chat_text_massage_layout) {

    // Taps on the logged-in user's own message, or on a message without a uid, do nothing. Other
    // taps send the uid and message text to the callback.
    class UserClickableSpan(private val model: GroupChatMessageModel, private val presenter: ChatTextPresenter) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (UserLoginManager.getInstanceHolder().uid == model.user_info?.uid) {
                return
            }
            model.user_info?.uid?.let {
                presenter.callback.invoke(it, model.content?.text)
            }

        }

        /**
         * Does not call the base method, so no underline or link color is applied and the nickname
         * keeps its gray foreground span.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    override fun onBind(presenter: ChatTextPresenter?, position: Int) {

        presenter ?: return
        try {
            val itemData = presenter.itemData ?: return
            // The prefix ends with a colon and two spaces, and its length marks where the nickname
            // spans end; "Ann:  " gives 6.
            val nickName = "${itemData.user_info?.nick_name}:  "
            val string = "$nickName${itemData.content?.text}"
            val spannableString = EmojiManager.toSpannable(string)
            appendOther(presenter, nickName, spannableString)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun appendOther(presenter: ChatTextPresenter?, nickName: String, sp: SpannableStringBuilder?) {
        presenter?.itemData ?: return

        val itemData = presenter.itemData

        @ColorRes var colorId = R.color.c_333333
        // Messages of type report_chat_msg get no click span and a c_587891 body. All other
        // messages get a clickable nickname and a c_333333 body.
        if (itemData?.message_type != "report_chat_msg") {
            colorId = R.color.c_333333
            val clickSpan = UserClickableSpan(itemData!!, presenter)
            sp?.setSpan(clickSpan, 0, nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // 设置颜色
            colorId = R.color.c_587891
        }
        sp?.setSpan(ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_7F93A2)), 0, nickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置颜色
        sp?.setSpan(ForegroundColorSpan(ColorUtils.getColorInt(colorId)), nickName.length, sp?.length!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp?.let { text_message_tv.setText(it, TextView.BufferType.SPANNABLE) }
        // LinkMovementMethod sends taps to the ClickableSpan; without it, the nickname would not
        // respond.
        text_message_tv.movementMethod = LinkMovementMethod.getInstance()
    }

}
