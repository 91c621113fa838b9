/*
 * Receives a login outcome as a nullable result code and nullable message.
 */
package com.cynoria.modules.mine.business.login

interface LoginResultCallback {
    fun onResultCode(state: Int?)

    fun onMessage(msg: String?)
}
