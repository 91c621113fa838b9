/*
 * Soccer variant of the odds page: it gives the segment tabs three labels, builds analytics page
 * names from tabModel, and creates an OddPresenterImpl fixed to sport id "1". The fragment passes
 * itself as the presenter's last three arguments, and the same "1" is put into the event params,
 * so those two values should stay in step.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import com.flyco.tablayout.SegmentTabLayout
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp.OddPresenterImpl

class MatchDetailPageOddSoccerFragment : MatchDetailPageOddCommonFragment() {

    override fun getEventPageName(): String? {
        // 使用埋点的 tab id
        return "page_match_detail_" + tabModel?.tab
    }

    override fun getEventPageId(): String? {
        // 使用 tab 原始名称
        return "比赛详情页_" + tabModel?.tabName
    }

    override fun setupTabLayout(oddTabLayout: SegmentTabLayout?) {
        oddTabLayout?.setTabData(arrayOf("欧指", "亚指", "总进球"))
    }

    override fun createPresenter(
        game: String?,
        zh: String?,
        companyId: String?,
        oddsFilter: String?,
        oddsSubFilter: String?,
        historyCompanyClick: String?,
        switch: Boolean?
    ): OddPresenterImpl {
        putEventParam("sport_id", "1")
        val presenter = OddPresenterImpl(
            zh,
            game ?: "",
            "1",
            companyId,
            oddsFilter,
            oddsSubFilter,
            historyCompanyClick,
            this,
            this,
            this
        )
        return presenter
    }
}
