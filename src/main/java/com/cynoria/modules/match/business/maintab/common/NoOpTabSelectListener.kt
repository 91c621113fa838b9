/*
 * Implements OnTabSelectListener with empty callbacks, so subclasses override only the events they
 * need.
 */
package com.cynoria.modules.match.business.maintab.common

import com.flyco.tablayout.listener.OnTabSelectListener

open class NoOpTabSelectListener : OnTabSelectListener {

    override fun onTabSelect(position: Int) {}

    override fun onTabReselect(position: Int) {}
}
