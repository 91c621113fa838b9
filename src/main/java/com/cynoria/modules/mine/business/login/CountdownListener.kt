package com.cynoria.modules.mine.business.login

/**
 * Called once per countdown step with the seconds left.
 */
interface CountdownListener {
    fun onTick(secondsRemaining: Int)
}
