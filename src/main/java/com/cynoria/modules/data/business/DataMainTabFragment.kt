/*
 * Builds the data section's top tab screen. It reads the tab list cached by AppDataTabManager and
 * falls back to two built-in tabs ("mould" and "football_data") when that list is null or empty.
 * It then creates one child fragment per tab and links a segmented tab switch with a ViewPager so
 * that each one follows the other. setupTabs calls requireView, so it can only run once the
 * content view exists, which initAfterCreate provides. The base class receives the status-bar
 * styling and the event page name and id.
 */
package com.cynoria.modules.data.business

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.data.business.pages.DataCommonWebFragment
import com.cynoria.modules.data.business.pages.DataHotFragment
import com.cynoria.modules.data.business.pages.NewDataMaterialFragment
import com.cynoria.modules.discovery.business.pages.DiscoveryPageModelFragment
import com.cynoria.modules.main.service.model.AppDataTabManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.settings.access.ChannelChecker

/**
 * 数据首页Tab
 *
 */
class DataMainTabFragment: BaseEventParentViewPagerFragment() {
    /**
     * Stays null until setupTabs builds it from the fragment list.
     */
    private var pageAdapter: NoDestroyFragmentPageAdapter? = null
    /**
     * Looks the pager up on the current view, so this returns null before the view is created or
     * after it is destroyed.
     */
    override fun getViewPager(): ViewPager? {
        return view?.findViewById<ViewPager>(R.id.dataTabViewPager)
    }
    override fun getLayoutId(): Int = R.layout.data_main_tab_fragment

    /**
     * request may be null, in which case request?.list is null and the fallback pair below is
     * used.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        val request = AppDataTabManager.getInstance().response
        // Plain let, not ?.let, so the block also runs for a null list, and isNullOrEmpty treats
        // null and empty alike.
        request?.list.let {
            if (it.isNullOrEmpty()) {
                val model = CommonTabModel().apply {
                    tab = "mould"
                    tabName = "模型"
                }
                val model2 = CommonTabModel().apply {
                    tab = "football_data"
                    tabName = "足球资料库"
                }
                val fallbackList = listOf(model, model2)
                setupTabs(fallbackList)
                // Leaves only the lambda, so setupTabs is not called a second time with the empty
                // list.
                return@let
            }
            setupTabs(it)
        }
    }

    private fun setupTabs(list: List<CommonTabModel>) {
        val newList = arrayListOf<CommonTabModel>()
        // The channel check does not depend on the item, so this keeps either every tab or none of
        // them.
        list.forEach {
            if (!ChannelChecker.isHuaweiChannel()) {
                newList.add(it)
            }
        }
        val tabs = arrayOfNulls<String>(newList.size)
        val fragments = arrayListOf<Fragment>()
        var hasIcon = false
        var iconUrl: String? = null
        // When several tabs have an icon URL, the last one wins, because only one hot image is
        // shown.
        for (i in newList.indices) {
            tabs[i] = newList[i].tabName
            if (!newList[i].iconUrl.isNullOrEmpty()) {
                hasIcon = true
                iconUrl = newList[i].iconUrl
            }
        }
        val params = requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).layoutParams
        // Gives each tab 84dp of switch width. For example, two tabs make the switch 168dp wide in
        // pixels.
        params.width = DpiUtil.dp2px(84f) * newList.size
        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).layoutParams = params
        if (hasIcon) {
            requireView().findViewById<WebImageView>(R.id.dataHotImg).visibility = View.VISIBLE
            val hotParams = requireView().findViewById<WebImageView>(R.id.dataHotImg).layoutParams as ConstraintLayout.LayoutParams
            // Puts the hot image 10dp before the switch's end. With two tabs the margin is
            // dp2px(84)*2 − dp2px(10), about 158dp.
            hotParams.marginStart = (DpiUtil.dp2px(84f) * newList.size) - DpiUtil.dp2px(10f)
            requireView().findViewById<WebImageView>(R.id.dataHotImg).layoutParams = hotParams
            requireView().findViewById<WebImageView>(R.id.dataHotImg).setImageURI(iconUrl)
        } else {
            requireView().findViewById<WebImageView>(R.id.dataHotImg).visibility = View.GONE
        }

        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).setTabData(tabs)
        // Tapping a tab moves the pager; tapping the selected tab again does nothing.
        requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).setOnTabSelectListener(object: OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                requireView().findViewById<ViewPager>(R.id.dataTabViewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // With a single tab the whole switch container is hidden, and only its page shows.
        if (newList.size == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.dataTabContainer).visibility = View.GONE
        }
        newList.forEach {
            // Known keys map to fixed fragments. Any other key becomes a web page that receives
            // this fragment, the tab's jumpUrl and the tab model.
            when(it.tab) {
                "mould" -> fragments.add(DiscoveryPageModelFragment())
                "hot" -> fragments.add(DataHotFragment())
                "football_data" -> fragments.add(NewDataMaterialFragment())
                else -> {
                    fragments.add(DataCommonWebFragment().apply {
                        setTabData(this@DataMainTabFragment, it.jumpUrl, it)
                    })
                }
            }
        }
        // Fragments are added in the same order as the tabs array, so switch index i always
        // matches page i.
        pageAdapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.dataTabViewPager).adapter = pageAdapter
        // Keeps the switch in step when the user swipes between pages; the scroll callbacks are
        // left empty.
        requireView().findViewById<ViewPager>(R.id.dataTabViewPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                requireView().findViewById<SegmentTabLayout>(R.id.dataTabTopSwitch).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status-bar view is made transparent, and dark status-bar text is used when the
        // context reports light.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.DataMainTabStatusBarView))
            .transparentStatusBar()
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Both values are reported to the event base class to identify this page.
     */
    override fun getEventPageName(): String = "page_data_tab"

    override fun getEventPageId(): String = "数据"


    override fun immersionBarEnabled(): Boolean = true
}
