package com.cynoria.modules.main.business.maintab.tabs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.business.maintab.contract.MainTabItem
import com.cynoria.modules.main.service.model.MainTabSub

abstract class BaseMainTab(
    private var parent: MainTabHost,
    @get:JvmName("tabViewValue") protected val tabView: View,
    private val tabSub: MainTabSub? = null
): MainTabItem {
    /**
     * 拿到控件根View
     */
    open fun getRootView() = tabView
    /**
     * 根据FragmentManger返回一个[Fragment]
     */
    fun getFragment(fm: FragmentManager): Fragment {
        // Reuses the fragment the manager already holds under this tag, so a restored screen does
        // not get a second copy.
        return fm.findFragmentByTag(getContainerTag())?.run {
            this
        } ?: let {
            // A new fragment is made only when none is registered under the tag; the caller must
            // add it with the same tag.
            createFragment()
        }
    }
    /**
     * 拿到该Tab的名称，该名称为外部传入或者默认定义
     */
    open fun getTabName(): String = provideTabName()
    /**
     * 返回外部传入的Tab数据
     */
    fun getTabSub() = tabSub
    /**
     * Returns the same view as getRootView unless a subclass overrides that.
     */
    fun getTabView() = tabView
    /**
     * 创建一个[Fragment]
     */
    protected open fun createFragment(): Fragment = performCreateFragment()

    /** The root view read as a property (the shop's order tabs). */
    @get:JvmName("rootViewValue")
    val rootView: View? get() = getRootView()

    /**
     * The shop's order tabs name the three parts of a tab so: the container tag, the tab name and
     * the fragment; the main tabs override getContainerTag/getTabName/createFragment instead.
     */
    override fun getContainerTag(): String = provideContainerTag()

    open fun provideContainerTag(): String = javaClass.name

    open fun provideTabName(): String = ""

    open fun performCreateFragment(): Fragment =
        throw IllegalStateException("${javaClass.name} creates no fragment")

    /** The tag the tab's fragment is added under: its container tag. */
    fun getFragmentTag(): String = getContainerTag()
}
