package com.cynoria.modules.home.business.maintab.tabv.page.home

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeSportModel

/**
 * Home V页面 - MVP View contract
 */
interface HomeView : BaseMvpContract.IMvpView {

    /**
     * 展示Tab列表
     */
    fun showSports(items: List<VHomeSportModel>?)

    /**
     * 展示Headers信息： 头部广告图+热门比赛+专家信息栏+筛选框
     * @param ads 广告图
     * @param hotMatches 热门比赛
     * @param professors 专家信息栏
     * @param filter 筛选框
     */
    fun showHeaderData(
        ads: List<CommonAdsResp>?,
        hotMatches: List<VHomeHotMatchModel>?,
        professors: List<DiscoveryProfessorWallModel>?,
        filter: VHomeFilterResponse?,
        items: List<Any?>
    )

    /**
     * 展示列表数据
     */
    fun showList(
        refresh: Boolean,
        items: List<Any?>
    )

}
