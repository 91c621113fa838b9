/*
 * Lets the user type one chat message and send it to a room. start passes the room id and the
 * group flag as extras. The send button trims the text, refuses empty input with a toast, then
 * posts SendChatTextRequest through NetworkClient. Success closes the screen. An error shows the
 * server's message or a generic network error and leaves the typed text in place for another try.
 * finish is overridden so the keyboard is hidden whenever the screen closes.
 */
package com.cynoria.modules.businesscommon.input

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.businesscommon.input.model.SendChatTextRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The chat input of a group room (extra "id", "group" true) or a match chat: sends the typed text to the room
 * (SendChatTextRequest) and closes; the message itself comes back to the room over MQTT. Empty text is refused.
 */
class ChatInputActivity : BusinessBaseActivity() {

    companion object {
        fun start(fragment: Fragment?, id: String?, group: Boolean) {
            // A null fragment, or one without a context, opens nothing.
            val context = fragment?.context ?: return
            context.startActivity(
                Intent(context, ChatInputActivity::class.java).putExtra("id", id).putExtra("group", group)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_comment_input_activity)
        val input = findViewById<EditText>(R.id.commentInputEdit)
        input.hint = getString(R.string.common_comment_input_hint)
        findViewById<TextView>(R.id.commentInputSend).setOnClickListener {
            // Trimmed, so text of only spaces counts as empty, and the trimmed text is what gets
            // sent.
            val text = input.text?.toString()?.trim()
            if (text.isNullOrEmpty()) {
                ArenaToast.toast(R.string.common_comment_input_empty)
                return@setOnClickListener
            }
            // Without an id the tap does nothing: no toast and no request.
            val id = intent.getStringExtra("id") ?: return@setOnClickListener
            // The group flag falls back to false when the extra is missing.
            NetworkClient.getInstance().asyncRequest(
                SendChatTextRequest(id, text, intent.getBooleanExtra("group", false)),
                object : BusinessResponseCallback<Any>() {
                    override fun onSuccess(response: Any?) {
                        finish()
                    }

                    override fun onError(e: Exception?, exception: BusinessRequestException?) {
                        // Uses the business exception's message when there is one, else the
                        // generic network string.
                        ArenaToast.toast(exception?.msg ?: getString(R.string.common_network_error))
                    }
                })
        }
    }

    override fun finish() {
        // Runs after super.finish on every way out, so the keyboard is hidden both after a send
        // and on back.
        super.finish()
        KeyboardUtil.hideKeyBoard(this)
    }
}
