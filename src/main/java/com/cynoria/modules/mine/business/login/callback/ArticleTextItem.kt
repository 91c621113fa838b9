package com.cynoria.modules.mine.business.login.callback

/**
 * What the WeChat-login button asks of its screen: whether login may go ahead (the agreement is
 * accepted).
 */
interface ArticleTextItem {
    fun canLogin(): Boolean
}
