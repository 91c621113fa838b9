package com.cynoria.modules.main.business.maintab

import android.os.Bundle
import com.cynoria.core.component.activity.BaseActivity

/**
 * The main tab host that the launcher's guide, SchemeRouter's special paths and push taps open
 * (extras main_tab_action, home_match_sport_id, home_info_tab…). Hosting MainTabFragment, acting
 * on those extras, PushJumpManager and MainTabPresenter.loadStartupData come with the join issue
 * once the six tab pages are in the build; until then the page is empty.
 */
class MainTabActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
