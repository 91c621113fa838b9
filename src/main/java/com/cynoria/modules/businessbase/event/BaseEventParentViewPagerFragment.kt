/*
 * Chooses the child page to forward timing to: the fragment at the view pager's current item,
 * fetched through the adapter when that adapter is a FragmentPagerAdapter.
 */
package com.cynoria.modules.businessbase.event

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class BaseEventParentViewPagerFragment : BaseEventParentFragment() {

    override val childPageFragment: BaseEventChildPageFragment?
        get() {
            val index = this.currentPageIndex
            return if (index == null) null else getChildPageAt(index)
        }

    protected abstract fun getViewPager(): ViewPager?

    val currentPageIndex: Int?
        get() {
            val viewPager = getViewPager()
            return viewPager?.currentItem
                ?: return null
        }

    protected open fun getChildPageAt(index: Int?): BaseEventChildPageFragment? {
        if (index == null) {
            return null
        }
        val viewPager = getViewPager()
        val adapter = if ((viewPager == null)) null else viewPager.adapter
        val fatherAdapter =
            if ((adapter is FragmentPagerAdapter)) adapter else null
        if (fatherAdapter == null) {
            return null
        }
        // An out-of-range index, for example 3 with a count of 3, returns null before getItem is
        // called.
        if (index < 0 || index >= fatherAdapter.count) {
            return null
        }
        val fragment = fatherAdapter.getItem(index)
        // A page that is not a BaseEventChildPageFragment yields null, so no child is timed.
        return if ((fragment is BaseEventChildPageFragment)) fragment else null
    }
}
