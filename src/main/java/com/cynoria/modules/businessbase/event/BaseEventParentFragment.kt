/*
 * Forwards the visibility timing to one child page: each span start also starts the child, and
 * each reported duration stops it, without changing the child's shown state.
 */
package com.cynoria.modules.businessbase.event

abstract class BaseEventParentFragment : BaseEventFragment() {

    
    override fun onStartTrack() {
        super.onStartTrack()
        childPageFragment?.onPageStarted(false)
    }

    
    override fun onDurationReport(duration: Long) {
        super.onDurationReport(duration)
        childPageFragment?.onPageStopped(false)
    }

    // 默认不需要关注子 Fragment
    protected open val childPageFragment: BaseEventChildPageFragment?
        get() = null
}
