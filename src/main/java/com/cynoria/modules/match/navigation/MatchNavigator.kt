/*
 * Opens the match detail page through the router path /match/detail, passing either sport and
 * match ids or a group id as extras. It returns without routing when the context is null or a
 * required id is empty. The sport-specific helpers fix the sport id to "1" or "2".
 */
package com.cynoria.modules.match.navigation

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.common.DefaultUriRequest

object MatchNavigator {
    /** Callers reach the object as MatchNavigator.instance too. */
    val instance: MatchNavigator get() = this

    fun openMatchDetail(context: Context?, sportId: String?, matchId: String?, tabIndex: String? = null) {
        if (context == null || TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return
        val builder = DefaultUriRequest(context, "/match/detail")
        builder.from(2)
        builder.putExtra("sport_id", sportId)
        builder.putExtra("match_id", matchId)
        builder.putExtra("tab_index", tabIndex)
        builder.start()
    }

    /** A soccer match, as the soccer list's rows open it. */
    fun openMatchDetail(context: Context?, matchId: String?) = openMatchDetail(context, "1", matchId)

    fun openGroupDetail(context: Context?, groupId: String?) {
        // The receiving route handler sets display type "2" whenever group_id is present.
        if (context == null || groupId.isNullOrEmpty()) return
        val builder = DefaultUriRequest(context, "/match/detail")
        builder.from(2)
        builder.putExtra("group_id", groupId)
        builder.start()
    }

    fun openSportOneMatch(context: Context?, matchId: String?, tabIndex: String? = "1") {
        openMatchDetail(context, "1", matchId)
    }

    fun openSportTwoMatch(context: Context?, matchId: String?, tabIndex: String? = "1") {
        openMatchDetail(context, "2", matchId)
    }
}
