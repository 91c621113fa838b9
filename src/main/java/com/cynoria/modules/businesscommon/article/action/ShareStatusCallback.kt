/*
 * Callback carrying a success flag, a message, an extra boolean flag and an integer code.
 */
package com.cynoria.modules.businesscommon.article.action

interface ShareStatusCallback {
    fun onStatus(success: Boolean, message: String, flag: Boolean, code: Int)
}
