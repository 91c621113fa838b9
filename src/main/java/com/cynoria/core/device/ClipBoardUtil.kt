package com.cynoria.core.device

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cynoria.core.float_.toast.ArenaToast

/** Copying text to the clipboard. */
object ClipBoardUtil {

    /** False when there is no context, no text or no clipboard. */
    @JvmStatic
    fun saveString(context: Context?, text: String?): Boolean {
        if (context == null || text.isNullOrEmpty()) return false
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        return true
    }

    @JvmStatic
    fun showToast() {
        ArenaToast.toast("已复制到剪切板")
    }

    /** Copies a WeChat id and says so. */
    @JvmStatic
    fun copyWeChat(context: Context?, weChatId: String?) {
        if (saveString(context, weChatId)) {
            showToast()
        }
    }
}
