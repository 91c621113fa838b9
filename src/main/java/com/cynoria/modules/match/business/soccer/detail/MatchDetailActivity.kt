package com.cynoria.modules.match.business.soccer.detail

import androidx.fragment.app.Fragment
import com.cynoria.modules.match.router.MatchDetailRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * The match detail page, opened through "/match/detail" (MatchDetailRouteHandler fills match_id,
 * sport_id, tab_index, display_type and group_id). Soccer, basketball (sport "2": its live and data
 * tabs through MatchDataTabFragment) and a group room (display type 2) all show
 * MatchSoccerDetailFragment, which reads the same extras.
 */
@RouterPage(path = ["/match/detail"], interceptors = [MatchDetailRouteHandler::class])
class MatchDetailActivity : MatchSingleFragmentActivity() {

    override fun createFragment(): Fragment = MatchSoccerDetailFragment()
}
