package com.cynoria.modules.mine.business.login

/**
 * Called once per step: BottomScrollSelectPop calls it with the row its wheel has scrolled to
 * (before the choice is confirmed).
 */
interface CountdownListener {
    fun onTick(secondsRemaining: Int)
}
