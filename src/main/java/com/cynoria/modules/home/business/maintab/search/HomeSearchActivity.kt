/*
 * Hosts the search screen by reading the "type" string extra from the launching intent and handing
 * it to a new HomeSearchFragment before returning it.
 */
package com.cynoria.modules.home.business.maintab.search

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class HomeSearchActivity: SingleFragmentActivity() {

    private var searchType: String? = null

    override fun createFragment(): Fragment {
        searchType = intent.getStringExtra("type")
        val fragment = HomeSearchFragment()
        fragment.setInitialType(searchType)
        return fragment
    }
}
