/*
 * Callback reporting a success flag, an error message, a web flag and an integer type.
 */
package com.cynoria.modules.businesscommon.article.action

interface ShareResultCallback {
    fun onResult(isSuccess: Boolean, errorMsg: String, isWeb: Boolean, type: Int)
}
