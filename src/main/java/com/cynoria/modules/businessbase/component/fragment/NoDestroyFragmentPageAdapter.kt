/*
 * Pager adapter that keeps page fragments alive: pages leaving the pager are hidden instead of
 * removed, and pages coming back are shown again. instantiateItem and destroyItem queue add, show
 * and hide operations on one shared pending transaction. finishUpdate then commits that
 * transaction synchronously and clears it, so each pager update pass ends in a single commit.
 */
package com.cynoria.modules.businessbase.component.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

class NoDestroyFragmentPageAdapter(
    private val fragmentManager: FragmentManager,
    private val fragmentList: List<Fragment>
) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * Pending transaction shared by instantiateItem and destroyItem; it is null outside an update
     * pass and created lazily by whichever of them runs first.
     */
    private var currentTransaction: FragmentTransaction? = null

    
    private fun getTagForPosition(position: Int): String {
        return "NoDestroyFragmentPageAdapter:$position"
    }

    
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        if (currentTransaction != null) currentTransaction!!.hide(fragment)
    }

    
    override fun finishUpdate(container: ViewGroup) {
        if (currentTransaction != null) {
            currentTransaction!!.commitNowAllowingStateLoss()
            currentTransaction = null
        }
        super.finishUpdate(container)
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        val fragment: Fragment = getItem(position)
        val tag = getTagForPosition(position)
        // A fragment that is not yet added goes into the pager container under its position tag.
        // One that is added but hidden is shown again, and a visible one is left alone.
        if (!fragment.isAdded) {
            if (currentTransaction != null) currentTransaction!!.add(
                container.id,
                fragment,
                tag
            )
        } else if (fragment.isHidden) if (currentTransaction != null) currentTransaction!!.show(
            fragment
        )
        return fragment
    }
}
