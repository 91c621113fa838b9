/*
 * Drives the All entry of the order tab bar. setSelected recolors its title and swaps its icon,
 * and performCreateFragment builds the OrderListFragment shown for this tab.
 */
package com.cynoria.modules.shop.business.order.tab

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.business.maintab.tabs.BaseMainTab
import com.cynoria.modules.shop.business.order.page.OrderListFragment

class AllOrderTab(parent: MainTabHost, tabView: View) : BaseMainTab(parent, tabView) {
    override fun setSelected(selected: Boolean) {
        // Selected and unselected states each use their own color and icon resource, so one call
        // fully restyles the tab either way.
        val color = ContextCompat.getColor(
            this@AllOrderTab.tabView.context,
            if (selected) R.color.c_DA251C else R.color.c_333333
        )
        (rootView?.findViewById<View>(R.id.orderTabAllTitle) as TextView).setTextColor(color)

        val icon = if (selected) R.mipmap.icon_order_all_select else R.mipmap.icon_order_all_unselect

        (rootView?.findViewById<View>(R.id.orderTabAllIcon) as ImageView).setImageResource(icon)
    }

    override fun provideContainerTag() = "OrderAllTabContainer"

    override fun provideTabName() = ""

    override fun performCreateFragment(): OrderListFragment {
        // Its sibling tabs pass "0" to "3"; this one passes an empty string.
        return OrderListFragment("")
    }
}
