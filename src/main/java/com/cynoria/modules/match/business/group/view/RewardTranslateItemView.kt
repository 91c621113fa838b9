/*
 * A styled text view that gets its padding and rounded background once, at construction;
 * setRewardData only rewrites the text, so one view can show reward after reward.
 */
package com.cynoria.modules.match.business.group.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.ChatMessageUserModel
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel

/** The floating banner of a reward in a group room (RewardTranslateQueue slides it across): who rewarded what. */
class RewardTranslateItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        val pad = DpiUtil.dp2px(8f)
        // Vertical padding is half the horizontal, for example 8dp at the sides and 4dp at top and
        // bottom.
        setPadding(pad, pad / 2, pad, pad / 2)
        setBackgroundResource(R.drawable.common_bg_fef6e8_radius_5)
    }

    fun setRewardData(message: GroupChatMessageModel?) {
        val user: ChatMessageUserModel? = message?.user_info
        // A missing message, user or reward leaves an empty part instead of printing "null".
        text = "${user?.nick_name ?: ""} 打赏了 ${message?.content?.reward ?: ""}"
    }
}
