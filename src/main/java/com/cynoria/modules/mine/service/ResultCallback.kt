/*
 * Reports a login flag together with an optional integer code.
 */
package com.cynoria.modules.mine.service

interface ResultCallback {

    fun onResult(p_isLogin: Boolean, p_code: Int?)
}
