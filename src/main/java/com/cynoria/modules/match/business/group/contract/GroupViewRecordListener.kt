/*
 * Single-method callback for a group read-record response, which may be null. As a `fun interface`
 * it can be written as a lambda.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.modules.match.business.group.model.GroupViewRecordResponse

/**
 * 群阅读记录监听接口
 */
fun interface GroupViewRecordListener {
    fun onViewRecordLoaded(response: GroupViewRecordResponse?)
}
