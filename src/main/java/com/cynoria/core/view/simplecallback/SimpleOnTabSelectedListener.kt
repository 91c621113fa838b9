/*
 * Provides empty reselected, selected and unselected callbacks for TabLayout tabs, so a subclass
 * overrides only the events it handles.
 */
package com.cynoria.core.view.simplecallback

import com.google.android.material.tabs.TabLayout

abstract class SimpleOnTabSelectedListener :
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

}
