/*
 * Presents the user's orders as three swipeable tabs under a titled top bar. Setup builds one page
 * per tab key: PlanGiftOrderFragment pages for keys "1" and "2" and a ShopOrderFragment for
 * "shop". It hands these pages to the ViewPager and the tab layout, then selects the first page.
 * currentPosition tracks the visible page, so selectPage can stop the old page before it starts
 * the new one.
 */
package com.cynoria.modules.shop.business.order.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.simplecallback.SimpleOnPageChangeListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.home.view.BlockableViewPager
import kotlinx.android.synthetic.main.order_main_fragment.*

class OrderMainFragment : BaseEventParentViewPagerFragment() {

    private var planGiftFragment1: PlanGiftOrderFragment? = null
    private var planGiftFragment2: PlanGiftOrderFragment? = null
    private var shopFragment: ShopOrderFragment? = null
    private val tabTitles = arrayOf("方案", "打赏/礼物", "商品")
    // Keys line up by index with tabTitles and set the page order: index 0 is "1", index 1 is "2"
    // and index 2 is "shop".
    private val tabKeys = arrayOf("1", "2", "shop")
    // -1 means no page has been started yet.
    private var currentPosition: Int = -1

    override fun immersionBarEnabled(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.order_main_fragment
    }

    override fun getViewPager(): BlockableViewPager? {
        return orderMainPages
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        commonTopCount.text = "我的订单"
        commonBottomLine.setBackgroundColor(ColorUtils.getColorInt(R.color.c_EEEEEE))
        commonTopClose.setIntervalClickListener { activity?.finish() }
        setupPages()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar
            .with(this)
            .statusBarView(orderMainStatus)
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .init()
    }

    private fun setupPages() {
        val fragments = ArrayList<Fragment>()
        // A fragment is created and added only while its field is still null, so the fields and
        // the adapter's list refer to the same instances.
        tabKeys.forEach { key ->
            when (key) {
                "1" -> {
                    if (planGiftFragment1 == null) {
                        planGiftFragment1 = PlanGiftOrderFragment("1")
                        fragments.add(planGiftFragment1!!)
                    }
                }
                "2" -> {
                    if (planGiftFragment2 == null) {
                        planGiftFragment2 = PlanGiftOrderFragment("2")
                        fragments.add(planGiftFragment2!!)
                    }
                }
                "shop" -> {
                    if (shopFragment == null) {
                        shopFragment = ShopOrderFragment()
                        fragments.add(shopFragment!!)
                    }
                }
            }
        }

        orderMainPages.adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        // A limit equal to the tab count, 3, keeps every page alive while the user swipes between
        // tabs.
        orderMainPages.offscreenPageLimit = tabTitles.size
        orderMainPages.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPage(position)
            }
        })
        orderMainTabLayout.setViewPager(orderMainPages, tabTitles)
        // "publish" matches no tab key, so the first tab is selected
        selectPage(indexOfTabKey("publish"))
    }

    // Looks the key up by index in tabKeys; for example, "shop" gives 2, and any key not found
    // gives 0.
    private fun indexOfTabKey(key: String): Int {
        if (tabTitles.isEmpty()) return 0
        for (i in 0..tabTitles.size - 1) {
            if (tabKeys[i] == key) return i
        }
        return 0
    }

    private fun selectPage(position: Int) {
        // This step is skipped on the first call, while currentPosition is still -1. Moving from
        // page 0 to page 2 stops page 0 and then starts page 2.
        if (currentPosition >= 0) {
            getChildPageAt(currentPosition)?.onPageStopped(true)
        }
        currentPosition = position
        getChildPageAt(position)?.onPageStarted(true)
    }
}
