package com.cynoria.modules.match.business.group.view

import com.cynoria.modules.match.business.group.contract.GroupViewRecordListener
import com.cynoria.modules.match.business.group.model.GroupViewRecordList
import com.cynoria.modules.match.business.group.model.GroupViewRecordResponse
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The group rooms the user viewed (`/group/detail/view-record-list`): the main tab probes them and
 * shows the record bubble while there are any and the user has not closed it; a group room sets
 * [isRecording] off and [flush]es once its visit is written, so the list is read again.
 */
class GroupViewRecordHelper private constructor() {

    private var recording = true
    private var popClosed = false
    private var listener: GroupViewRecordListener? = null

    /** The last list read, null before the first answer or after a failed one. */
    var response: GroupViewRecordResponse? = null
        private set

    fun isRecording(): Boolean = recording

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    fun setPopClosed(closed: Boolean) {
        popClosed = closed
        listener?.onViewRecordLoaded(response)
    }

    fun setViewRecordListener(listener: GroupViewRecordListener?) {
        this.listener = listener
    }

    /** Whether the bubble shows: the list has records and the bubble was not closed. */
    fun isHasShowRecord(): Boolean = !popClosed && !response?.list.isNullOrEmpty()

    /** Reads the record list and tells the listener. */
    fun probeShowRecord() {
        NetworkClient.getInstance().request(GroupViewRecordList(), object : BusinessResponseCallback<GroupViewRecordResponse>() {
            override fun onSuccess(result: GroupViewRecordResponse?) {
                response = result
                recording = true
                listener?.onViewRecordLoaded(result)
            }

            override fun onError(requestException: Exception?, businessException: BusinessRequestException?) {
                response = null
                listener?.onViewRecordLoaded(null)
            }
        })
    }

    fun flush() = probeShowRecord()

    companion object {
        @get:JvmName("instanceValue")
        val instance: GroupViewRecordHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GroupViewRecordHelper() }

        @JvmStatic
        fun getRecorder(): GroupViewRecordHelper = instance
    }
}
