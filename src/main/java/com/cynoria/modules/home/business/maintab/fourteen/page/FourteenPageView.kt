/*
 * Defines the view side of an MVP contract that a presenter drives with two pushes: issue details
 * with prize list and award history through showIssueData, and ads with tip strings through
 * showAdsAndTips.
 */
package com.cynoria.modules.home.business.maintab.fourteen.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenBaseModel
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueInfo
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenPrizeModel

interface FourteenPageView : BaseMvpContract.IMvpView {
    fun showIssueData(
        issue: FourteenBaseModel?,
        prizeList: List<FourteenPrizeModel>?,
        awardHistory: List<FourteenIssueInfo>?
    )

    /**
     * Both arguments are nullable, so implementations must handle either one arriving null on its
     * own.
     */
    fun showAdsAndTips(ads: CommonAdsResp?, tips: List<String>?)
}
