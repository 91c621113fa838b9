package com.cynoria.modules.mine.business.login.callback

/**
 * What the phone-login form asks of its screen: whether login may go ahead (the agreement is
 * accepted) and to send a code to a number that passed the form's check.
 */
interface AdItemListener {
    fun canLogin(): Boolean

    fun onSendCode(phone: String)
}
