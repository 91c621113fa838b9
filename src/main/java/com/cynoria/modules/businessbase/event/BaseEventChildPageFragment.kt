/*
 * Base for pages inside a parent pager that track when they are shown. onPageStarted records a
 * start time in seconds. onPageStopped reads that time, looks up the page name and id, and clears
 * the collected event parameters. The track flag decides whether a call also flips the shown state
 * that inShowState combines with the base fragment's check.
 */
package com.cynoria.modules.businessbase.event

import com.cynoria.common.util.CharSequenceUtils
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.fragment.BaseFragment

abstract class BaseEventChildPageFragment : BaseFragment() {
    private var startTime: Long? = null
    private var resumed = false // 由 onPageStarted/onPageStopped 标记是否处于展示状态

    private val eventParams: HashMap<String, String> = HashMap()

    protected fun putEventParam(key: String, value: String) {
        eventParams[key] = value
    }

    override fun inShowState(): Boolean {
        return super.inShowState() && resumed
    }

    open fun onPageStopped(track: Boolean) {
        if (track) {
            resumed = false
        }
        // Returns early, keeping the parameters, when onPageStarted has never run.
        val last = startTime ?: return

        val pageName =
            getEventPageName()
        val pageId =
            getEventPageId()
        if (CharSequenceUtils.isNotEmpty(pageName) && CharSequenceUtils.isNotEmpty(pageId)) {
            val currentTime = DateUtils.currentTimeSeconds()

        }
        eventParams.clear()
    }

    open fun onPageStarted(track: Boolean) {
        if (track) {
            resumed = true
        }
        startTime = DateUtils.currentTimeSeconds()
    }


    // 子类重写以提供事件的页面名称和页面 ID
    protected open fun getEventPageId(): String? = null
    protected open fun getEventPageName(): String? = null
}
