/*
 * A main tab whose fragment is registered under a fixed container tag, so BaseMainTab.getFragment
 * reuses a fragment already held under that tag and creates a new DiscoveryMainTabFragment only
 * when none is found. setSelected restyles the title and icon found in the tab view.
 */
package com.cynoria.modules.main.business.maintab.tabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.maintab.DiscoveryMainTabFragment
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.service.model.MainTabSub

class DiscoveryMainTab(
    parent: MainTabHost,
    tabView: View,
    tabSub: MainTabSub
): BaseMainTab(parent, tabView, tabSub) {

    override fun getContainerTag() = "DiscoveryMainTabContainer"

    override fun setSelected(isSelected: Boolean) {
        val resId = if (isSelected) R.color.c_DA251C else R.color.c_666666
        getRootView().findViewById<TextView>(R.id.mainTabDiscoveryTitle).setTextColor(ColorUtils.getColorInt(resId))
        // Bold is faked on the paint rather than set as a typeface; both ids must exist in the tab
        // view, or the lookup returns null and the call fails.
        getRootView().findViewById<TextView>(R.id.mainTabDiscoveryTitle).paint.isFakeBoldText = isSelected
        val iconId = if (isSelected) R.mipmap.main_tab_discovery_selected else R.mipmap.main_tab_discovery
        getRootView().findViewById<ImageView>(R.id.mainTabDiscoveryIcon).setImageResource(iconId)
    }

    override fun getTabName(): String {
        // The default is used only when tab_name is null; an empty name stays empty.
        return getTabSub()?.tab_name?: "资讯"
    }

    override fun createFragment(): DiscoveryMainTabFragment {
        return DiscoveryMainTabFragment()
    }
}
