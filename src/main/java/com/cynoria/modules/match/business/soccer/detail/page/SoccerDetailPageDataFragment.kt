/*
 * Supplies the soccer-specific parts of the shared match-detail data page: a SoccerDetailPage
 * built from the match id, and event page names and ids built from the current tab.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailPageDataFragment

/**
 * 足球赛事详情页面管理类
 */
class SoccerDetailPageDataFragment : MatchDetailPageDataFragment() {

    override fun createPresenter(matchId: String?): SoccerDetailPage {
        return SoccerDetailPage(matchId)
    }

    override fun getEventPageName(): String {
        return "page_match_detail_${tab?.tab}"
    }

    override fun getEventPageId(): String {
        return "比赛详情页_${tab?.tabName}"
    }
}
