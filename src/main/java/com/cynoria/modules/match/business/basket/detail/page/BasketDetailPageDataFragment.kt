/*
 * Plugs the basketball presenter into the shared match-detail data page and names its analytics
 * events after the bound tab.
 */
package com.cynoria.modules.match.business.basket.detail.page

import com.cynoria.modules.match.business.matchcommon.detail.page.data.MatchDetailPageDataFragment

class BasketDetailPageDataFragment : MatchDetailPageDataFragment() {

    override fun createPresenter(matchId: String?): BasketDetailPresenter {
        return BasketDetailPresenter(matchId)
    }

    override fun getEventPageName(): String {
        // A missing tab puts the text "null" into the name through the string template.
        return "page_match_detail_${tab?.tab}"
    }

    override fun getEventPageId(): String {
        return "比赛详情页_${tab?.tabName}"
    }
}
