/*
 * Login callback that receives a token string and keeps the availability check.
 */
package com.cynoria.modules.mine.business.login.callback

interface LoginCallback : BaseLoginCallback {
    fun onToken(token: String)
}
