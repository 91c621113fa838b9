package com.cynoria.core.component.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Tab switching by show/hide: a fragment is added to its container once (under its tag) and
 * later only shown or hidden, so it keeps its state. Null fragments are ignored.
 */
object FragmentUtil {

    /** Adds [fragment] if it isn't added yet, else shows it. */
    fun addOrShowFragment(fm: FragmentManager, fragment: Fragment?, @IdRes containerId: Int, tag: String?) {
        fragment ?: return
        // An add still pending (committed, not yet run) counts as added.
        fm.executePendingTransactions()
        val transaction = fm.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /** Adds [fragment] hidden if it isn't added yet, else hides it. */
    fun addAndHideFragment(fm: FragmentManager, fragment: Fragment?, @IdRes containerId: Int, tag: String?) {
        fragment ?: return
        fm.executePendingTransactions()
        val transaction = fm.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(containerId, fragment, tag)
        }
        transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
    }

    fun hideFragment(fm: FragmentManager, fragment: Fragment?) {
        fm.executePendingTransactions()
        if (fragment == null || !fragment.isAdded) return
        fm.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    fun removeFragment(fm: FragmentManager, fragment: Fragment?) {
        if (fragment == null || !fragment.isAdded) return
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
