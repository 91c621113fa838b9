/*
 * Odds page with five segment tabs whose labels depend on sportId: "1" gets soccer labels, and any
 * other value gets the alternative set. Selecting a tab shows the cached list for its OddType, or
 * asks the presenter to load it when that list is empty. It then records the choice in oddType and
 * reports a switch event carrying the tab label and the sport id. The presenter is a
 * NewMatchDetailPageOddSoccerPresenter built from the base class's parameters, and an
 * odds-edit-saved event reloads whichever type is selected at that moment.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import android.os.Bundle
import android.view.View
import com.flyco.tablayout.SegmentTabLayout
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp.NewMatchDetailPageOddSoccerPresenter
import com.jeremyliao.liveeventbus.LiveEventBus

class NewMatchDetailPageOddSoccerFragment : MatchDetailPageOddCommonFragment() {

    override fun getEventPageName(): String? {
        // 使用埋点的 tab id
        return "page_match_detail_" + tabModel?.tab
    }

    override fun getEventPageId(): String? {
        // 使用 tab 原始名称
        return "比赛详情页_" + tabModel?.tabName
    }

    /**
     * Indexes 0 to 2 map to the europe, asia and ball types, 3 maps to ODD_TYPE_KAI_LI, and any
     * other index maps to ODD_TYPE_REFERENCE.
     */
    override fun onOddTypeSelected(tab: Int) {
        val eventParams = HashMap<String, String>()
        when (tab) {
            0 -> {
                // A non-empty cached list is shown directly, without a new request.
                if (europeList.isEmpty()) {
                    presenter?.loadOdds(OddType.ODD_TYPE_EUROPE)
                } else {
                    oddAdapter.setDataList(europeList)
                }
                oddType = OddType.ODD_TYPE_EUROPE
                // Reported labels follow the same sportId split as setupTabLayout, so they match
                // the labels the user sees.
                if (sportId == "1") {
                    eventParams["tab"] = "欧指"
                } else {
                    eventParams["tab"] = "胜负"
                }
            }

            1 -> {
                if (asiaList.isEmpty()) {
                    presenter?.loadOdds(OddType.ODD_TYPE_ASIA)
                } else {
                    oddAdapter.setDataList(asiaList)
                }
                oddType = OddType.ODD_TYPE_ASIA
                if (sportId == "1") {
                    eventParams["tab"] = "亚指"
                } else {
                    eventParams["tab"] = "让分"
                }
            }

            2 -> {
                if (ballList.isEmpty()) {
                    presenter?.loadOdds(OddType.ODD_TYPE_BALL)
                } else {
                    oddAdapter.setDataList(ballList)
                }
                oddType = OddType.ODD_TYPE_BALL
                if (sportId == "1") {
                    eventParams["tab"] = "总进球"
                } else {
                    eventParams["tab"] = "总分"
                }
            }
            // Index 3 and the default branch report the same label for every sport.
            3 -> {
                if (kaiLiList.isEmpty()) {
                    presenter?.loadOdds(OddType.ODD_TYPE_KAI_LI)
                } else {
                    oddAdapter.setDataList(kaiLiList)
                }
                eventParams["tab"] = "凯利"
                oddType = OddType.ODD_TYPE_KAI_LI
            }
            else -> {
                if (defaultList.isEmpty()) {
                    presenter?.loadOdds(OddType.ODD_TYPE_REFERENCE)
                } else {
                    oddAdapter.setDataList(defaultList)
                }
                eventParams["tab"] = "同指"
                oddType = OddType.ODD_TYPE_REFERENCE
            }
        }
        // 用户切换下层tab时上报埋点
        eventParams["sport_id"] = sportId ?: "1"
        AnalyticsReporter.reportAnnotatedEvent("meta_match_detail_odd_switch", eventParams)
    }

    /**
     * Besides setting the labels, this reports a switch event naming the first tab, using the
     * label shown for the current sport.
     */
    override fun setupTabLayout(oddTabLayout: SegmentTabLayout?) {
        val eventParams = HashMap<String, String>()
        if (sportId == "1") {
            oddTabLayout?.setTabData(arrayOf("欧指", "亚指", "总进球", "凯利", "同指"))
            eventParams["tab"] = "欧指"
        } else {
            oddTabLayout?.setTabData(arrayOf("胜负", "让分", "总分", "凯利", "同指"))
            eventParams["tab"] = "胜负"
        }
        eventParams["sport_id"] = sportId ?: "1"
        AnalyticsReporter.reportAnnotatedEvent("meta_match_detail_odd_switch", eventParams)
    }

    override fun createPresenter(
        game: String?,
        zh: String?,
        companyId: String?,
        oddsFilter: String?,
        oddsSubFilter: String?,
        historyCompanyClick: String?,
        switch: Boolean?
    ): NewMatchDetailPageOddSoccerPresenter {
        return NewMatchDetailPageOddSoccerPresenter(
            zh,
            game ?: "",
            sportId ?: "1",
            companyId,
            oddsFilter,
            oddsSubFilter,
            historyCompanyClick,
            switch,
            this
        )
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // Uses the fragment itself as lifecycle owner and reloads the oddType that is current when
        // the event arrives.
        LiveEventBus.get<Any>("odds_edit_save_success").observe(this) {
            presenter?.loadOdds(oddType)
        }
    }
}
