/*
 * Mutable holder for one odds detail page: the company list, a primary and a secondary company
 * each paired with trend and table data, the history responses with their vote counts, and the
 * selected tab. Every field starts as null or a default value, so readers must handle unset data.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePanResponse
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePayResponse

class ZsDetailState {
    var companyList: List<OddCompanyBean>? = null
    var primaryCompany: OddCompanyBean? = null
    var secondaryCompany:OddCompanyBean? = null
    var primaryTrend : OddTrendDataHelper? = null
    var secondaryTrend:OddTrendDataHelper? = null
    var primaryTable:ArrayList<OddTableDataBean>? = null
    var secondaryTable:ArrayList<OddTableDataBean>? = null
    var status: Int = 0//是否登录
    var payHistory: HistorySamePayResponse? = null //赔率历史涨跌次数
    var payCount:Int = 0//赔率统计票数
    var panHistoryFirst: HistorySamePanResponse? = null//第一份历史盘口涨跌
    var panCount:Int = 0//盘面统计票数
    var panHistorySecond: HistorySamePanResponse? = null//第二份历史盘口涨跌
    var selectedTab = 1 //选中tab 1-2-3-4
}
