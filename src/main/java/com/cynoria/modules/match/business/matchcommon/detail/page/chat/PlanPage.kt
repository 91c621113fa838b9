/*
 * Hosts PlanFragment as the only content of the screen, copying the launching intent's "matchId"
 * and "count" string extras into it before it is attached.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * @Desc 赛事方案页面
 */
class PlanPage : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return PlanFragment().apply {
            // A missing extra comes back as null, which makes the fragment skip its whole setup.
            setMatchId(intent.getStringExtra("matchId"))
            setCount(intent.getStringExtra("count"))
        }
    }
}
