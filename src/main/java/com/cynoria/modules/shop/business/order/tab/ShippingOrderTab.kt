/*
 * Drives the shipping entry of the order tab bar. Selection switches its title color and icon, and
 * its page is an OrderListFragment built with "1".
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

class ShippingOrderTab(parent: MainTabHost, tabView: View) : BaseMainTab(parent, tabView) {
    override fun setSelected(selected: Boolean) {
        // Calling setSelected(false) restores the unselected color and icon, so it also undoes an
        // earlier selection.
        val color = ContextCompat.getColor(
            this@ShippingOrderTab.tabView.context,
            if (selected) R.color.c_DA251C else R.color.c_333333
        )
        (rootView?.findViewById<View>(R.id.orderTabFaTitle) as TextView).setTextColor(color)

        val icon =
            if (selected) R.mipmap.icon_order_wait_fa_select else R.mipmap.icon_order_wait_fa_unselect

        (rootView?.findViewById<View>(R.id.orderTabFaIcon) as ImageView).setImageResource(icon)
    }

    override fun provideContainerTag() = "OrderFaTabContainer"

    /**
     * Every order tab returns an empty name here.
     */
    override fun provideTabName() = ""

    override fun performCreateFragment(): OrderListFragment {
        // A fresh fragment is built on each call, with "1" as its argument.
        return OrderListFragment("1")
    }
}
