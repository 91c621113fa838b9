package com.cynoria.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.platform.push.manager.PushSettingManager

/**
 * Push settings: the push switch shows whether pushes are on; turning it on resumes pushes, off
 * stops them, the choice is saved and told to the server (PushSettingManager).
 */
class MineSettingPushActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_setting_push_activity)
        findViewById<View>(R.id.minePushBack).setIntervalClickListener { finish() }
        val manager = PushSettingManager.getInstance()
        val switch = findViewById<CompoundButton>(R.id.minePushSwitch)
        switch.isChecked = manager.isPushEnabled()
        switch.setOnCheckedChangeListener { _, on ->
            if (on) manager.enablePush() else manager.disablePush()
            manager.syncPushSettingToServer(on)
        }
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MineSettingPushActivity::class.java))
        }
    }
}
