package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

//趋势数据
@Keep
class OddTrendDataBean {
    var matchId: String? = null  //比赛id
    var sportId: String? = null //体育id
    var oddId: String? = null //赔率id
    var companyId: String? = null  //公司id
    /**
     * Compared against the string codes in OddType.
     */
    var oddType: String? = null  //赔率类型
    var lock: String? = null //是否封盘
    var immediatePan: String? = null //即时：盘口
    var immediateLeft: String? = null //即时：主队
    var immediateCenter: String? = null //即时：公司
    var immediateRight: String? = null //即时：客队
    var refreshTime: String? = null  //最后刷新时间
    /**
     * Kept as raw text, e.g. "58.38%".
     */
    var backProportion: String? = null  //返回率：58.38%
}
