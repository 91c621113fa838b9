/*
 * Declares the availability check shared by the login callback types.
 */
package com.cynoria.modules.mine.business.login.callback

interface BaseLoginCallback {
    fun isAvailable(): Boolean
}
