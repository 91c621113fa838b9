/*
 * Fills the shared edit-text layout with the held description. Save trims the input and passes it
 * to sendUserInfoEdit, whose success path writes the text into the held base info and closes the
 * page.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.setting.userinfo.model.EditCustomDescRequest
import com.cynoria.modules.mine.service.UserLoginManager

/** Edits the user's own description (custom_desc); an empty one clears it. */
class MineSettingDescActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_edit_text_activity)
        findViewById<TextView>(R.id.mineEditTitle).text = "个人简介"
        val input = findViewById<EditText>(R.id.mineEditInput)
        // The field starts empty when no base info is held or custom_desc is null.
        input.setText(UserLoginManager.getInstance().getUserBaseInfo()?.custom_desc)
        findViewById<View>(R.id.mineEditBack).setIntervalClickListener { finish() }
        findViewById<View>(R.id.mineEditSave).setIntervalClickListener {
            // Because the input is trimmed, text of only spaces is sent as an empty string, which
            // clears the description.
            val desc = input.text.toString().trim()
            // The lambda runs only after the server accepts the edit, so the local copy never
            // holds a value the server refused.
            sendUserInfoEdit(EditCustomDescRequest(desc)) { it.custom_desc = desc }
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MineSettingDescActivity::class.java))
        }
    }
}
