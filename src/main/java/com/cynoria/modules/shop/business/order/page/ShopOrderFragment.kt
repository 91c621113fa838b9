/*
 * Hosts five order-status tabs, each built on its own frame view and stored in a map under a fixed
 * key. Clicking a frame calls switchTab for that frame's tab. switchTab hides the previous tab's
 * fragment and adds or shows the target's fragment in the same container, so only one tab is
 * visible at a time. currentTab records which tab is shown.
 */
package com.cynoria.modules.shop.business.order.page

import android.os.Bundle
import android.view.View

import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.fragment.FragmentUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.business.maintab.tabs.BaseMainTab
import com.cynoria.modules.shop.business.order.tab.AllOrderTab
import com.cynoria.modules.shop.business.order.tab.CompleteOrderTab
import com.cynoria.modules.shop.business.order.tab.PendingPaymentOrderTab
import com.cynoria.modules.shop.business.order.tab.ReceivingOrderTab
import com.cynoria.modules.shop.business.order.tab.ShippingOrderTab

class ShopOrderFragment : BaseFragment(), MainTabHost {

    /**
     * Null until setupTabs makes its first switchTab call; after that it always holds the tab that
     * is shown.
     */
    private var currentTab: BaseMainTab? = null
    /**
     * Keys are "all", "pay", "fa", "shou" and "complete", and only "all" is read back by key.
     */
    private val tabs: HashMap<String, BaseMainTab> = hashMapOf()

    override fun getLayoutId(): Int = R.layout.order_list_tabs_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        setupTabs()
    }

    // region 创建tab
    private fun addAllTab() {
        // Each add method follows one pattern: it builds the tab on its frame, stores it under its
        // key, and makes clicks on that same frame switch to it.
        val all = AllOrderTab(this, view!!.findViewById(R.id.orderTabAllFrame))
        tabs["all"] = all

        view!!.findViewById<View>(R.id.orderTabAllFrame).setIntervalClickListener {
            switchTab(all)
        }
    }

    private fun addPayTab() {
        val payTab = PendingPaymentOrderTab(this, view!!.findViewById(R.id.orderTabPayFrame))
        tabs["pay"] = payTab

        view!!.findViewById<View>(R.id.orderTabPayFrame).setIntervalClickListener {
            switchTab(payTab)
        }
    }

    private fun addFaTab() {
        val fa = ShippingOrderTab(this, view!!.findViewById(R.id.orderTabFaFrame))
        tabs["fa"] = fa

        view!!.findViewById<View>(R.id.orderTabFaFrame).setIntervalClickListener {
            switchTab(fa)
        }
    }


    private fun addShouTab() {
        val shou = ReceivingOrderTab(this, view!!.findViewById(R.id.orderTabShouFrame))
        tabs["shou"] = shou

        view!!.findViewById<View>(R.id.orderTabShouFrame).setIntervalClickListener {
            switchTab(shou)
        }
    }

    private fun addCompleteTab() {
        val complete = CompleteOrderTab(this, view!!.findViewById(R.id.orderTabCompleteFrame))
        tabs["complete"] = complete

        view!!.findViewById<View>(R.id.orderTabCompleteFrame).setIntervalClickListener {
            switchTab(complete)
        }
    }
    // endregion

    private fun setupTabs() {
        addAllTab()
        addPayTab()
        addFaTab()
        addShouTab()
        addCompleteTab()
        // addAllTab must run before this lookup, or the !! throws because the "all" key is
        // missing.
        switchTab(tabs["all"]!!)
    }

    private fun switchTab(target: BaseMainTab) {
        // Clicking the tab that is already shown does nothing, so its fragment is not hidden and
        // then shown again.
        if (currentTab == target) return

        currentTab?.run {
            setSelected(false)
            // The previous tab's fragment and tag are handed to FragmentUtil to be hidden in the
            // shared container.
            FragmentUtil.addAndHideFragment(
                childFragmentManager,
                getFragment(childFragmentManager),
                R.id.mainActTabContainer,
                getFragmentTag())
        }

        target.setSelected(true)
        FragmentUtil.addOrShowFragment(
            childFragmentManager,
            target.getFragment(childFragmentManager),
            R.id.mainActTabContainer,
            target.getFragmentTag())
        // Set last, so the next switch hides this tab.
        currentTab = target
    }
}
