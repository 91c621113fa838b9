/*
 * Opens the match search screen: the single-fragment base activity shows the MatchSearchFragment
 * that createFragment returns.
 */
package com.cynoria.modules.match.business.matchcommon.search

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 比赛搜索页面
 */
class MatchSearchActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MatchSearchFragment()
    }

}
