package com.cynoria.modules.match.business.soccer.detail

import androidx.fragment.app.Fragment
import com.cynoria.modules.match.business.basket.detail.MatchBasketDetailFragment
import com.cynoria.modules.match.business.group.model.MatchDetailDisplay
import com.cynoria.modules.match.router.MatchDetailRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * The match detail page, opened through "/match/detail" (MatchDetailRouteHandler fills match_id,
 * sport_id, tab_index, display_type and group_id). A basketball match (sport "2") shows
 * MatchBasketDetailFragment; a soccer match and a group room (display type 2) show
 * MatchSoccerDetailFragment, which reads the same extras.
 */
@RouterPage(path = ["/match/detail"], interceptors = [MatchDetailRouteHandler::class])
class MatchDetailActivity : MatchSingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val sportId = intent?.getStringExtra("sport_id")
        val displayType = intent?.getStringExtra("display_type")
        return if (sportId == "2" && displayType != MatchDetailDisplay.GROUP.type) {
            MatchBasketDetailFragment()
        } else {
            MatchSoccerDetailFragment()
        }
    }
}
