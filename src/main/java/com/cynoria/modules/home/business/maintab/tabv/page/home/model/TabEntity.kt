/*
 * Adapts a title and two icon values to the FlycoTabLayout CustomTabEntity interface and returns
 * each one unchanged. Only code in the same module can construct it.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity internal constructor(
    private var title: String,
    private var selectedIcon: Int,
    private var unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
