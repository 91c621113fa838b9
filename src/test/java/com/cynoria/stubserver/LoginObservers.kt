package com.cynoria.stubserver

import com.cynoria.modules.mine.service.UserLoginManager

/**
 * Forgets the login observers that UserLoginManager (a singleton) still holds: it drops a page's observer only when the
 * page is destroyed, and the pages of earlier tests in this JVM never are, so a login or logout of this test would wake
 * them (and they act on windows long gone). Call it before a test's login and before its logout.
 */
fun forgetLoginObservers() {
    val field = UserLoginManager::class.java.getDeclaredField("loginStateChangeObservers").apply { isAccessible = true }
    (field.get(UserLoginManager.getInstance()) as MutableList<*>).clear()
}
