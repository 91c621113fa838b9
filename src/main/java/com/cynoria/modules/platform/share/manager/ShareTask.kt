/*
 * Holds a task type, which dispatchPendingTask switches on, plus an optional payload and parameter
 * map.
 */
package com.cynoria.modules.platform.share.manager

class ShareTask(val taskType: Int) {
    private var payload: Any? = null
    private var params: Map<String, String>? = null

    fun setPayload(obj: Any?) {
        this.payload = obj
    }

    fun setParams(map: Map<String, String>?) {
        this.params = map
    }
}
