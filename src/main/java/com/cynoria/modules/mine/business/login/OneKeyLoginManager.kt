package com.cynoria.modules.mine.business.login

import android.app.Activity

/**
 * One-key login / phone binding through the carrier (JVerification). The carrier's auth page needs the device SDK,
 * which is not here (JVerificationInterface.checkVerifyEnable says no), so no token is ever obtained: the callback
 * gets an empty message, and the callers fall back to the login page or the bind-mobile page.
 */
class OneKeyLoginManager private constructor() {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OneKeyLoginManager() }

        @JvmStatic
        fun getInstance(): OneKeyLoginManager = lazyInstance.value
    }

    /** [isLogin] true logs in with the number, false binds it to the current account. */
    fun startOneKeyLogin(activity: Activity, isLogin: Boolean, callback: LoginResultCallback?) {
        callback?.onMessage(null)
    }
}
