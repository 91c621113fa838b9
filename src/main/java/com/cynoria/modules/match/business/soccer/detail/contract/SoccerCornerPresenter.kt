/*
 * Loads a match's corner data and turns it into list items for a DataCallback: a head-to-head
 * block, then one corner ranking block for each team. The request runs on the io scheduler and
 * results arrive on the main thread, and detachView cancels the request and drops the view.
 * buildMatchCorners stores the ranking lists in fields, and buildCornerSide reads them the first
 * time it creates each side's TeamMatchCornerPresenter. Each team title's callback calls
 * buildCornerSide again, which updates that same presenter instance in place instead of adding a
 * new one.
 */
package com.cynoria.modules.match.business.soccer.detail.contract

import android.graphics.Color
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.ConnerGoalRequest
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerModel
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerResp
import com.cynoria.modules.match.business.soccer.detail.page.DataCallback
import com.cynoria.modules.match.business.soccer.detail.vhs.corner.CornerBattleTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.corner.CornerHistoryBattleItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.corner.MatchCornerTeamTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.corner.TeamMatchCornerPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 足球角球数据
 * 包含历史对战和双方角球排名
 */
class SoccerCornerPresenter(
    val matchId: String?,
    private val matchInfo: MatchBaseInfo?
) {
    /**
     * Checked before building, so results that arrive after detachView are discarded.
     */
    private var view: DataCallback? = null
    /**
     * Replaced on every loadCorners call and cleared by detachView.
     */
    private var subscription: Disposable? = null

    /**
     * 主队排名列表，供子 ViewHolder 绑定数据
     */
    private var homeRanking: List<SoccerCornerModel>? = null

    /**
     * 客队排名列表，供子 ViewHolder 绑定数据
     */
    private var awayRanking: List<SoccerCornerModel>? = null

    /**
     * 主队排名 Presenter，延迟创建
     */
    private var homeCorner: TeamMatchCornerPresenter? = null

    /**
     * 客队排名 Presenter，延迟创建
     */
    private var awayCorner: TeamMatchCornerPresenter? = null

    fun attachView(view: DataCallback) {
        this.view = view
    }

    /**
     * 页面关闭时调用，取消请求并释放页面引用
     */
    fun detachView() {
        subscription?.dispose()
        subscription = null
        view = null
    }

    /**
     * 加载角球数据
     */
    fun loadCorners() {
        // As in the lineup load, the empty string only triggers the map step, which makes the
        // blocking request on the io thread.
        subscription = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().request(
                    ConnerGoalRequest(matchId),
                    SoccerCornerResp::class.java
                )
                // The value is null when the response is null or not successful, which buildItems
                // turns into an empty list.
                Holder<SoccerCornerResp>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                if (view != null) {
                    val items = buildItems(t.value)
                    // A null or empty response still reports success, with a default empty
                    // placeholder instead of an error.
                    if (items.isEmpty()) {
                        view?.onDataResult(true, listOf(EmptyVhBuilder.genDefaultEmpty()))
                    } else {
                        view?.onDataResult(true, items)
                    }
                }
            }, { t ->
                view?.onDataResult(false, listOf(EmptyVhBuilder.genNetErrorEmpty()))
            })
    }

    /**
     * 数据映射 - 将 API 响应转换为列表
     */
    private fun buildItems(resp: SoccerCornerResp?): List<Any> {
        // Order: head-to-head history first, then the corner rankings; a null response yields no
        // items.
        val items = ArrayList<Any>()
        if (resp == null) return items
        items.addAll(buildFightHistory(resp.fightInfo))
        items.addAll(buildMatchCorners(resp.homeRanking, resp.awayRanking))
        return items
    }

    /**
     * 历史交战记录
     */
    private fun buildFightHistory(list: List<SoccerCornerModel>?): List<Any> {
        val result = ArrayList<Any>()
        // A null or empty history adds no header rows either.
        if (list.isNullOrEmpty()) return result
        result.add(NewDataCommonTitlePresenter("双方历史交锋", true))
        result.add(CornerBattleTitlePresenter())
        // Each row gets its position and the home team id; for example, 3 past matches give the
        // two header items plus 3 rows, 5 items in all.
        for (i in list.indices) {
            result.add(CornerHistoryBattleItemPresenter(list[i], i, matchInfo?.homeInfo?.teamId))
        }
        return result
    }

    /**
     * 比赛角球
     * 保存排名数据后创建双方队伍的标题和排名布局
     */
    private fun buildMatchCorners(
        homeList: List<SoccerCornerModel>?,
        awayList: List<SoccerCornerModel>?
    ): List<Any> {
        // 保存数据供子 ViewHolder 使用
        homeRanking = homeList
        // Stored before the empty check, so buildCornerSide reads these lists when it first
        // creates each side's presenter.
        awayRanking = awayList

        val result = ArrayList<Any>()
        // The block is built when at least one side has data; the side without data still gets its
        // title and a presenter built from its null or empty list.
        if (homeList.isNullOrEmpty() && awayList.isNullOrEmpty()) return result

        // 标题
        result.add(NewDataCommonTitlePresenter("比赛角球", removeBottomBg = false))

        // 默认盘口
        val startIndex = 9.5f

        // 标题 - 主队名字
        result.add(MatchCornerTeamTitlePresenter(matchInfo?.homeInfo?.cnAlias) { pan, index -> buildCornerSide(true, pan.toFloat(), index) })
        // Both sides start with 9.5 and compare index 0 until a team title's callback passes other
        // values.
        result.addAll(buildCornerSide(true, startIndex, 0))

        // 构建分割线
        result.add(EmptyVhBuilder.createIconSized(Color.parseColor("#EEEEEE"), DpiUtil.dp2px(0.5f)))

        // 标题 - 客队
        result.add(MatchCornerTeamTitlePresenter(matchInfo?.awayInfo?.cnAlias) { pan, index -> buildCornerSide(false, pan.toFloat(), index) })
        // 构建分割线
        result.add(EmptyVhBuilder.createIconSized(Color.parseColor("#EEEEEE"), DpiUtil.dp2px(0.5f)))
        // Unlike the home side, the away divider comes before the ranking, so the order is:
        // section title, home title, home ranking, divider, away title, divider, away ranking, 7
        // items in all.
        result.addAll(buildCornerSide(false, startIndex, 0))

        return result
    }

    /**
     * 一方的比赛角球
     * 延迟创建 Presenter 实例，通过 updateRatioAndIndex 更新盘口值和选中索引
     */
    private fun buildCornerSide(isHome: Boolean, startIndex: Float, compareIndex: Int): List<Any> {
        // At most one item is returned, the side's shared presenter.
        val result = ArrayList<Any>()
        if (isHome) {
            // 延迟创建主队排名 Presenter
            if (homeCorner == null) {
                // Created only on the first call; later calls, including those from the title
                // callbacks, update this instance.
                homeCorner = TeamMatchCornerPresenter(homeRanking, matchInfo?.homeInfo?.teamId)
            }
            // 更新盘口值和选中索引
            homeCorner?.updateRatioAndIndex(startIndex, compareIndex)
            // Because the same instance is returned each time, a title callback with, say, pan 10
            // and index 2 changes the ranking item already in the list to 10.0 and 2.
            homeCorner?.let { result.add(it) }
        } else {
            // 延迟创建客队排名 Presenter
            if (awayCorner == null) {
                // Mirrors the home branch, using the away ranking and the away team id.
                awayCorner = TeamMatchCornerPresenter(awayRanking, matchInfo?.awayInfo?.teamId)
            }
            // 更新盘口值和选中索引
            awayCorner?.updateRatioAndIndex(startIndex, compareIndex)
            awayCorner?.let { result.add(it) }
        }
        return result
    }

}
