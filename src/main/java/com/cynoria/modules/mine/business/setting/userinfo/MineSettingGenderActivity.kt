/*
 * Binds two rows to the gender codes 1 and 2 and marks the row matching the held base info.
 * Tapping either row sends EditUserInfoRequest through sendUserInfoEdit, which updates the held
 * gender and closes the page on success.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.setting.userinfo.model.EditUserInfoRequest
import com.cynoria.modules.mine.service.UserLoginManager

/** Picks the gender (1 male, 2 female); the current one shows selected, a tap saves. */
class MineSettingGenderActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_gender_activity)
        // Null when no base info is held, in which case neither row starts selected.
        val current = UserLoginManager.getInstance().getUserBaseInfo()?.gender
        findViewById<View>(R.id.mineGenderBack).setIntervalClickListener { finish() }
        bindGender(R.id.mineGenderMale, 1, current)
        bindGender(R.id.mineGenderFemale, 2, current)
    }

    private fun bindGender(id: Int, gender: Int, current: Int?) {
        val view = findViewById<View>(id)
        // With current 2, the male row (1) is unselected and the female row (2) is selected.
        view.isSelected = current == gender
        view.setIntervalClickListener {
            // Tapping the gender that is already selected still sends a request; the local value
            // changes only after the server accepts it.
            sendUserInfoEdit(EditUserInfoRequest(gender)) { it.gender = gender }
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MineSettingGenderActivity::class.java))
        }
    }
}
