package com.cynoria.modules.match.business.group.page

import android.content.Context
import android.content.Intent
import android.app.Activity
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.BanListPage

/**
 * Opens the list of users the current user has shielded. Type "0" is the match chat's list
 * (BanListPage, "聊天黑名单"), which is the only one callers open.
 */
object UserBlackListPage {
    fun start(context: Context, type: String) {
        val intent = Intent(context, BanListPage::class.java).putExtra("type", type)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
