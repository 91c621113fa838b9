/*
 * Builds a one-button dialog whose label follows the voice state passed in at construction. A tap
 * sends the edit-voice request, and the success branch reads the same constructor flag, so the
 * request toggles the state and the dialog never reads it again. On error the dialog stays open
 * and the user can tap again.
 */
package com.cynoria.modules.match.business.group.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupEditVoice
import com.cynoria.modules.match.business.group.model.GroupLiveConfigModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.platform.txlive.TXLiveManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The group master's voice live switch: [voiceOpen] tells whether the room's voice is on. Switching sends
 * `/group/master/edit-voice`; once the server took it, [onOpened] or [onClosed] runs (closing also stops this
 * device's push). A failed switch shows the server's message.
 */
class LiveVideoManagerDialog(
    context: Context,
    private val groupModel: GroupModel?,
    private val voiceOpen: Boolean,
    private val config: GroupLiveConfigModel,
    private val onOpened: () -> Unit,
    private val onClosed: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = DpiUtil.dp2px(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { text = "语音直播" })
        root.addView(TextView(context).apply {
            text = if (voiceOpen) "关闭语音" else "开启语音"
            setPadding(0, DpiUtil.dp2px(12f), 0, 0)
            setOnClickListener { switchVoice() }
        })
        setContentView(root)
    }

    private fun switchVoice() {
        // Falls back to the live config's group_id when the group model or its info is missing.
        val groupId = groupModel?.groupInfo?.groupId ?: config.group_id
        NetworkClient.getInstance().asyncRequest(GroupEditVoice(groupId), object : BusinessResponseCallback<Any>() {
            override fun onSuccess(response: Any?) {
                // voiceOpen true means this request just turned voice off. The push stops only if
                // this device is pushing this room's stream, so a stream of another room keeps
                // running.
                if (voiceOpen) {
                    val live = TXLiveManager.getInstanceLazy()
                    if (live.isCurrentStream(groupId)) live.stopPush()
                    onClosed()
                } else {
                    onOpened()
                }
                dismiss()
            }

            override fun onError(e: Exception?, exception: BusinessRequestException?) {
                // The server's message is shown when there is one; a failure without a business
                // exception shows the generic network error text.
                ArenaToast.toast(exception?.msg ?: context.getString(R.string.common_network_error))
            }
        })
    }
}
