/*
 * Declares the callbacks a presenter uses to push article detail results to the screen: a message
 * or scheme to open, the main detail with an optional match record, related lists, coupon-bearing
 * article info, error codes, the load outcome and an empty state.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.home.business.maintab.model.CouponModel
import com.cynoria.modules.home.business.maintab.model.LiaoMatchBaseInfo
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo

/**
 * 文章详情view接口
 */
interface ArticleDetailView : BaseMvpContract.IMvpView {

    fun showMessage(message: String?)

    fun openScheme(url: String?)

    fun showArticleDetail(
        detailModel: VArticleDetailBaseInfo,
        successModel: LiaoMatchBaseInfo?
    )

    fun showRelatedList(matchModels: List<Any>?)

    fun showArticleInfo(
        vArticleOtherList: List<Any>?,
        vAArticleOtherList: List<Any>?,
        couponId: VArticleDetailBaseInfo?,
        couponList: List<CouponModel>?
    )

    fun showErrorCode(code: Int)

    fun onLoadResult(success: Boolean, event: Exception?)

    fun showEmptyState()
}
