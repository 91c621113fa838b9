/*
 * Times how long a fragment is visible, in seconds, and passes each finished span to
 * onDurationReport. A span starts on resume, but only while the fragment is added and not hidden,
 * or when it becomes unhidden; onStartTrack follows each start. A span ends on pause or when the
 * fragment is hidden. A startTime of -1 marks that no span is open, so a second end with no new
 * start reports nothing.
 */
package com.cynoria.modules.businessbase.event

import android.text.TextUtils
import androidx.annotation.CallSuper
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.fragment.BaseFragment

abstract class BaseEventFragment : BaseFragment() {
    private var startTime: Long = -1

    private val eventParams: HashMap<String, String> = HashMap()
    private fun reportDuration() {
        if (startTime < 0) {
            return
        }
        val last = startTime
        val now = DateUtils.currentTimeSeconds()
        val duration = now - last
        // A negative span, for example a start of 1000 and a now of 990, is dropped and startTime
        // stays set, so the next end measures from the same start.
        if (duration < 0) {
            return
        }
        onDurationReport(duration)
        startTime = -1
    }

    protected fun putEventParam(key: String, value: String) {
        eventParams[key] = value
    }

    @CallSuper
    protected open fun onStartTrack() {
    }

    protected open fun onVisibilityTrack(hidden: Boolean) {
        if (!hidden) {
            startTime = DateUtils.currentTimeSeconds()
            onStartTrack()
        } else {
            reportDuration()
        }
    }

    protected open fun onPausePage() {
        reportDuration()
    }

    protected open fun onResumePage() {
        // Does not start a span while hidden, because onHiddenChanged(false) starts it once the
        // fragment appears.
        if (!isAdded || isHidden) return
        startTime = DateUtils.currentTimeSeconds()
        onStartTrack()
    }

    @CallSuper
    protected open fun onDurationReport(duration: Long) {
        val name =
            getEventPageName()
        val id =
            getEventPageId()
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(id)) {
                return
            }
        }
    }

    
    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityTrack(hidden)
    }

    
    public override fun onPause() {
        super.onPause()
        onPausePage()
    }

    
    public override fun onResume() {
        super.onResume()
        onResumePage()
    }

    
    protected open fun getEventPageId(): String? = null

    protected open fun getEventPageName(): String? = null
}
