package com.cynoria.modules.businesscommon.article.action

/** The article page's follow buttons (author row, relevant users): flips the follow of the row's user. */
fun follow(handler: FollowHandler?, position: Int) {
    handler?.toggleFollow()
}
