/*
 * Basketball variant of the odds page: it gives the segment tabs three labels, builds analytics
 * page names from tabModel, and creates an OddPresenterImpl fixed to sport id "2". The fragment
 * passes itself as the presenter's last three arguments, and the same "2" is also put into the
 * event params, so the two values change together.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import com.flyco.tablayout.SegmentTabLayout
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp.OddPresenterImpl

class MatchDetailPageOddBasketFragment : MatchDetailPageOddCommonFragment() {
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
        putEventParam("sport_id", "2")
        return OddPresenterImpl(
            zh,
            game ?: "",
            "2",
            companyId,
            oddsFilter,
            oddsSubFilter,
            historyCompanyClick,
            this,
            this,
            this
        )
    }
}
