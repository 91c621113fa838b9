/*
 * Hosts UserScoreDetailFragment as the single fragment of this activity, creating a new instance
 * whenever one is requested.
 */
package com.cynoria.modules.mine.business.score

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class UserScoreDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): UserScoreDetailFragment {
        return UserScoreDetailFragment()
    }
}
