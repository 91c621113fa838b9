/*
 * Callbacks a hot-match presenter uses to push results to its view: scroll requests, first-page
 * loads with an optional ad banner and target position, and head or tail page results, each
 * carrying a success flag.
 */
package com.cynoria.modules.match.business.maintab

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.CommonAdsResp

interface MatchHotView : BaseMvpContract.IMvpView {

    /**
     * 指定分类滚动
     */
    fun scrollToPosition(position: Int)

    /**
     * 拉取最新的数据
     */
    fun onHeadDataLoaded(success: Boolean, list: List<Any>?)

    /**
     * 初始化
     */
    fun onFirstPageLoaded(success: Boolean, resp: CommonAdsResp?, position: Int, list: List<Any>?)

    /**
     * 加载更多
     */
    fun onMoreDataLoaded(success: Boolean, list: List<Any>?)
}
