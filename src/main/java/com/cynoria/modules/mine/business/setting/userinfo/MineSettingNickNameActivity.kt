/*
 * Prefills the edit field with the stored nickname. Saving trims the input, refuses an empty
 * result, and hands the trimmed name to the base activity's sendUserInfoEdit together with a
 * lambda that writes it into nickName. The companion opens the page; its two-argument launch runs
 * an action only when a nickname already exists and opens this page otherwise.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.setting.userinfo.model.EditUserInfoRequest
import com.cynoria.modules.mine.service.UserLoginManager

/** Edits the nickname: the field starts with the current one; an empty one is refused. */
class MineSettingNickNameActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_edit_text_activity)
        findViewById<TextView>(R.id.mineEditTitle).text = "修改昵称"
        val input = findViewById<EditText>(R.id.mineEditInput)
        // With no stored user info or nickname, the field starts blank.
        input.setText(UserLoginManager.getInstance().getUserBaseInfo()?.nickName)
        findViewById<View>(R.id.mineEditBack).setIntervalClickListener { finish() }
        findViewById<View>(R.id.mineEditSave).setIntervalClickListener {
            // Trimming makes a whitespace-only entry count as empty, and it saves "  Tom " as
            // "Tom".
            val name = input.text.toString().trim()
            if (name.isEmpty()) {
                ArenaToast.toast("请输入昵称")
                return@setIntervalClickListener
            }
            // The lambda writes the trimmed name, not the raw input, into the nickName of the
            // object sendUserInfoEdit passes to it.
            sendUserInfoEdit(EditUserInfoRequest(name)) { it.nickName = name }
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MineSettingNickNameActivity::class.java))
        }

        /**
         * Same as start, with no nickname check.
         */
        fun launch(context: Context?) = start(context)

        /** The nickname step before writing a comment: with a nickname set [onReady] runs, else this page opens. */
        fun launch(context: Context?, onReady: () -> Unit) {
            // A null user info or a blank nickname opens this page, and onReady is then not run by
            // this call.
            if (UserLoginManager.getInstance().getUserBaseInfo()?.nickName.isNullOrBlank()) start(context) else onReady()
        }
    }
}
