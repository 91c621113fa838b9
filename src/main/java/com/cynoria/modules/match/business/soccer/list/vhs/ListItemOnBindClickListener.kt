/*
 * Click handler for a match row. An expandable item handles the click through its list config;
 * otherwise the match detail opens unless the item is disabled.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.view.View
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.match.navigation.MatchNavigator

internal class ListItemOnBindClickListener(val data: MatchSoccerItemPresenter?, val matchId : String?) : (View) -> Unit {
    override fun invoke(view: View) {

        if (data != null && data.isExpandable == true) {
            data.listItemConfig?.let { it.onItemClick(data.itemData) }
        }

        // data.isDisabled == true 时不跳转详情页
        if (data == null || data.isDisabled != true) {
            // A null item still opens detail with the given matchId, and an expandable item never
            // does, so one click runs at most one of the two actions.
            if (data == null || data?.isExpandable != true) {
                MatchNavigator.openMatchDetail(view.context, matchId)
            }
        }
        // Tracking runs on every click, even when neither action happened.
        EntranceTracker.trackSoccerDetailEntrance("比赛列表")
    }
}
