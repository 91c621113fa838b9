/*
 * Supplies the id and state that FollowHandler toggles, and receives its update callbacks.
 */
package com.cynoria.modules.businesscommon.article.action

interface FollowSource {
    fun onFollowUpdated(userId: String, state: Int)
    val followState: Int?
    val followId: String?
}
