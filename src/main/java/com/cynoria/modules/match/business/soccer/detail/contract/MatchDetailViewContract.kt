/*
 * Declares what the soccer match detail page must show: live events, the full match detail, group
 * tables, player stats, and short messages. The default methods at the end forward each
 * presenter-side name to one of the show methods, so an implementation only needs to provide the
 * show functions.
 */
package com.cynoria.modules.match.business.soccer.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchBgResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp

/**
 * The nullable parameters show that callers may pass null for any section they do not have.
 */
interface MatchDetailViewContract : BaseMvpContract.IMvpView {

    /**
     * 显示实时数据
     */
    fun showLiveEvents(
        liveData: MatchSoccerDetailLiveResp?,
        events: MutableList<EventSpecialModel>?,
        indexData: RunningIndexResp?
    )
    /**
     * 显示比赛实时数据
     */
    fun showMatchDetail(
        liveData: MatchSoccerDetailLiveResp?,
        stateNumData: MatchDetailStateNumResp?,
        tabResponse: CommonTabResponse?,
        // 事件
        events: MutableList<EventSpecialModel>?,
        bg: MatchBgResponse?,
        match: MatchSoccerDetailWeatherResp?,
        playerKingData: PlayerKingResp?,
        playerData: PlayerDataResp?,
        runningIndex: RunningIndexResp?
    )

    /**
     * 显示分组积分榜及淘汰赛
     */
    fun showGroup(display: GroupModel?)

    /**
     * isJinji receives the bind flag forwarded by showGroupInfo.
     */
    fun showGroupTable(group: GroupModel?, indexData: CommonTabResponse?, isJinji: Boolean)

    /**
     * 显示球员统计数据
     */
    fun showPlayerStats(
        liveData: MatchSoccerDetailLiveResp?,
        playerKingData: PlayerKingResp?,
        playerData: PlayerDataResp?
    )

    /**
     * Besides direct calls, this receives the matchId passed to onToggleGroupMatchSuccess.
     */
    fun showToast(msg: String?)
    /**
     * Also receives the animUrl passed to showAnimation.
     */
    fun showTips(msg: String?)
    /**
     * Also receives the jumpUrl passed to jumpToTeam.
     */
    fun showMessage(msg: String?)

    // The presenter calls these under the names below; the page implements them under the names above.
    fun refreshGroup(group: GroupModel?) = showGroup(group)
    /**
     * The bind argument is passed through as showGroupTable's isJinji flag.
     */
    fun showGroupInfo(group: GroupModel?, tabs: CommonTabResponse?, bind: Boolean) = showGroupTable(group, tabs, bind)
    fun refreshSoccerLive(liveData: MatchSoccerDetailLiveResp?, events: MutableList<EventSpecialModel>?, indexData: RunningIndexResp?) = showLiveEvents(liveData, events, indexData)
    /**
     * Despite the basket name, this forwards the soccer live response and the player data to
     * showPlayerStats.
     */
    fun refreshBasketLive(liveData: MatchSoccerDetailLiveResp?, playerKingData: PlayerKingResp?, playerData: PlayerDataResp?) = showPlayerStats(liveData, playerKingData, playerData)
    fun showAnimation(animUrl: String?) = showTips(animUrl)
    fun jumpToTeam(jumpUrl: String?) = showMessage(jumpUrl)
    fun onToggleGroupMatchSuccess(matchId: String?) = showToast(matchId)
}
