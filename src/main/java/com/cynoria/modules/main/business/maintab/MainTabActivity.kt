package com.cynoria.modules.main.business.maintab

import android.content.Intent
import android.os.Bundle
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.modules.platform.push.jpush.PushJumpManager

/**
 * The main tab host that the launcher's guide, SchemeRouter's special paths and push taps open
 * (extras main_tab_action, home_match_sport_id, home_info_tab…). Hosting MainTabFragment, acting
 * on those extras and MainTabPresenter.loadStartupData come with the join issue once the six tab
 * pages are in the build; until then the page is empty.
 *
 * A tapped push (JPushReceiver, directly or through the launcher) comes as the extra
 * "notification": JPush's notification extras, the JSON {"type", "value"} that PushJumpManager
 * turns into the push's page.
 */
class MainTabActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePush(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handlePush(intent)
    }

    private fun handlePush(intent: Intent?) {
        val extras = intent?.getStringExtra("notification") ?: return
        // Taken once: a recreated page doesn't open the push's page again.
        intent.removeExtra("notification")
        PushJumpManager.instance.handleCustomMessage(extras, this)
    }
}
