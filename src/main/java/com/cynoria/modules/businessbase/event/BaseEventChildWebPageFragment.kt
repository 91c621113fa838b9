package com.cynoria.modules.businessbase.event

import androidx.fragment.app.Fragment
import com.cynoria.common.util.DateUtils

/**
 * The child page of a tab set whose content is a web page it makes itself in onCreateView (which
 * BaseFragment keeps final): the same page timing and event parameters as BaseEventChildPageFragment,
 * on a plain Fragment.
 */
abstract class BaseEventChildWebPageFragment : Fragment() {
    private var startTime: Long? = null
    private var resumed = false

    private val eventParams: HashMap<String, String> = HashMap()

    protected fun putEventParam(key: String, value: String) {
        eventParams[key] = value
    }

    open fun inShowState(): Boolean = isResumed && !isHidden && resumed

    /** When track is false the parent ends timing without changing the shown state. */
    open fun onPageStopped(track: Boolean) {
        if (track) {
            resumed = false
        }
        startTime ?: return
        // Params apply to one shown period only.
        eventParams.clear()
    }

    open fun onPageStarted(track: Boolean) {
        if (track) {
            resumed = true
        }
        startTime = DateUtils.currentTimeSeconds()
    }

    protected open fun getEventPageId(): String? = null
    protected open fun getEventPageName(): String? = null
}
