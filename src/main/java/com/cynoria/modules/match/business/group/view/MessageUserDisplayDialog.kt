package com.cynoria.modules.match.business.group.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.match.business.group.model.ChatMessageUserModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * A chat user's card in a group room: name, and the actions on that user. Anyone may shield ("shield") another
 * user; the group master may also silence ("silence") one. A user already in the shield list ([shieldList]) or the
 * silence list ([silenceList]) gets the undo action: [onAction] receives (uid, enable, action) with enable false.
 */
class MessageUserDisplayDialog(
    context: Context,
    private val groupModel: GroupModel?,
    private val user: ChatMessageUserModel,
    private val shieldList: List<UserBaseInfoModel>?,
    private val silenceList: List<UserBaseInfoModel>?,
    private val onAction: (String?, Boolean, String) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = user.nick_name })
        val uid = user.uid
        // no actions on one's own messages
        if (uid != UserLoginManager.getInstanceHolder().getUid()) {
            if (groupModel?.isCurrentGroupMaster() == true) {
                addAction(root, "silence", silenceList?.any { it.uid == uid } != true, "禁言", "解除禁言")
            }
            addAction(root, "shield", shieldList?.any { it.uid == uid } != true, "屏蔽", "取消屏蔽")
        }
        setContentView(root)
    }

    private fun addAction(root: LinearLayout, action: String, enable: Boolean, doText: String, undoText: String) {
        root.addView(TextView(context).apply {
            text = if (enable) doText else undoText
            setPadding(0, DpiUtil.dp2px(12f), 0, 0)
            setOnClickListener {
                onAction(user.uid, enable, action)
                dismiss()
            }
        })
    }
}
