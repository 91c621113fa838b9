/*
 * Routed activity for the material tournament list path, with BaseMaterialRouter as its
 * interceptor, whose only content is a DataTournamentListFragment.
 */
package com.cynoria.modules.data.business.pages

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.category.navigation.BaseMaterialRouter
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(path = ["/data/material/tournamentList"], interceptors = [BaseMaterialRouter::class])
class DataTournamentListActivity : SingleFragmentActivity() {
    /**
     * A new fragment is created on each call.
     */
    override fun createFragment(): Fragment {
        return DataTournamentListFragment()
    }
}
