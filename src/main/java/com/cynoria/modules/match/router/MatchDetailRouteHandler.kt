/*
 * Opens MatchDetailActivity for /match/detail requests. It copies five string fields from the
 * request, lets non-null bundle values replace them, and sets the display type from which ids are
 * present.
 */
package com.cynoria.modules.match.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class MatchDetailRouteHandler : ActivityRouteHandler() {
    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        val context: Context = request.context
        var matchId = request.getStringField("match_id")
        var sportId = request.getStringField("sport_id")
        var tabIndex = request.getStringField("tab_index")
        var displayType = request.getStringField("display_type")
        var groupId = request.getStringField("group_id")

        // Bundle values win over request fields; a missing bundle key keeps the request value.
        bundle?.getString("match_id")?.let { matchId = it }
        bundle?.getString("sport_id")?.let { sportId = it }
        bundle?.getString("tab_index")?.let { tabIndex = it }
        bundle?.getString("display_type")?.let { displayType = it }
        bundle?.getString("group_id")?.let { groupId = it }

        // 有比赛或项目ID时展示类型为1，有分组ID时优先为2
        if (!matchId.isNullOrEmpty() || !sportId.isNullOrEmpty()) {
            displayType = "1"
        }
        // Checked after the match and sport rule, so a group id overrides it: match_id "5" with
        // group_id "9" gives "2", and with none of the three set, the incoming display_type is
        // kept.
        if (!groupId.isNullOrEmpty()) {
            displayType = "2"
        }

        val intent = Intent(context, MatchDetailActivity::class.java)
        intent.putExtra("match_id", matchId)
        intent.putExtra("sport_id", sportId)
        intent.putExtra("tab_index", tabIndex)
        intent.putExtra("display_type", displayType)
        intent.putExtra("group_id", groupId)

        // Starting an activity from a non-Activity context, such as an application context, needs
        // a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
