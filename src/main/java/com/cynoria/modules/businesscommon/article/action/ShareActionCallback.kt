/*
 * Single-method callback reporting an action name, a success flag and an integer code.
 */
package com.cynoria.modules.businesscommon.article.action

interface ShareActionCallback {
    fun onAction(action: String, success: Boolean, code: Int)
}
