/*
 * Loads the score page. On an IO thread it fetches the user's base info, the level table and the
 * score records one after another with synchronous requests. On the main thread it then pushes the
 * user info, the level list, the progress toward the next level and the record rows to the
 * attached view. attachView must run before the results arrive for anything to show; onDestroy
 * disposes the subscription and detaches the view. A failure with business code 5401 opens login,
 * and any other failure shows a load error.
 */
package com.cynoria.modules.mine.business.score

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoRequest
import com.cynoria.modules.mine.business.score.model.RankListRequest
import com.cynoria.modules.mine.business.score.model.ScoreRecordRequest
import com.cynoria.modules.mine.business.score.model.UserRankListModel
import com.cynoria.modules.mine.business.score.model.UserScoreRecordModel
import com.cynoria.modules.mine.business.score.vhs.UserLevelPresenter
import com.cynoria.modules.mine.business.score.vhs.UserScoreRecordPresenter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min

/**
 * 用户积分详情Presenter实现
 *
 * 负责积分页面的数据加载和业务逻辑处理
 */
class ScorePresenter : ScoreDetailPresenter {

    /**
     * Null until attachView and again after onDestroy; every callback checks it, so results that
     * arrive late are dropped.
     */
    private var view: ScoreDetailView? = null
    /**
     * Subscription of the most recent loadData call, disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    override fun attachView(view: ScoreDetailView) {
        this.view = view
    }

    override fun loadData() {
        // 使用RxJava在子线程执行网络请求，主线程更新UI
        disposable = Flowable.just("")
            .map { fetchUserData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDataLoaded(it) },
                { onDataError(it) }
            )
    }

    /**
     * 获取用户数据（用户信息、等级列表、积分记录）
     *
     * @param it 空字符串
     * @return 包含用户信息、等级列表、积分记录的Triple
     */
    private fun fetchUserData(it: String): Triple<UserBaseInfoModel?, List<UserRankListModel>?, List<UserScoreRecordModel>?> {
        // 获取用户基础信息
        val userBaseInfoResponse =
            NetworkClient.getInstance().requestSync(UserBaseInfoRequest(), UserBaseInfoModel::class.java)
        // get is read before the exception check; a non-null exception is thrown here, which skips
        // the two later requests and reaches onDataError through the subscribe error handler.
        val userBaseInfoModel = userBaseInfoResponse?.get()
        userBaseInfoResponse?.exception?.let { throw it }

        // 获取等级列表
        val rankListResponse =
            NetworkClient.getInstance().requestSync(RankListRequest(), RankListRequest.rankListType())
        // The parsed value is cast unchecked to the list type given by rankListType; a null
        // response leaves the list null.
        val rankListModel = rankListResponse?.get() as List<UserRankListModel>?
        rankListResponse?.exception?.let { throw it }

        // 获取积分记录
        val scoreRecordResponse =
            NetworkClient.getInstance().requestSync(ScoreRecordRequest(), ScoreRecordRequest.scoreRecordType())
        val scoreRecordModel = scoreRecordResponse?.get() as List<UserScoreRecordModel>?
        scoreRecordResponse?.exception?.let { throw it }

        // Any of the three parts may be null; bindUserData copes with each one separately.
        return Triple(userBaseInfoModel, rankListModel, scoreRecordModel)
    }

    /**
     * 数据加载成功的回调处理
     *
     * @param it 包含用户数据的Triple
     */
    private fun onDataLoaded(it: Triple<UserBaseInfoModel?, List<UserRankListModel>?, List<UserScoreRecordModel>?>) {
        if (view == null) return
        bindUserData(it)
    }

    /**
     * 数据加载失败的回调处理
     *
     * @param it 错误异常
     */
    private fun onDataError(it: Throwable) {
        if (view == null) return
        handleError(it)
    }

    /**
     * 绑定用户数据到视图
     *
     * @param triple 包含用户信息、等级列表、积分记录的Triple
     */
    private fun bindUserData(triple: Triple<UserBaseInfoModel?, List<UserRankListModel>?, List<UserScoreRecordModel>?>) {
        if (view == null) return

        val baseInfo = triple.first
        view?.showUserInfo(baseInfo)
        // Level and score come from the base info, so a null base info passes nulls and clears the
        // progress.
        bindRankList(baseInfo?.level, baseInfo?.score, triple.second)
        view?.showRecords(mapScoreRecords(triple.third))
        view?.hideLoading()
    }

    /**
     * 绑定等级列表数据
     *
     * @param currentLevel 当前等级
     * @param currentLevelScore 当前等级分数
     * @param levels 等级列表
     */
    private fun bindRankList(
        currentLevel: Int?, currentLevelScore: Float?, levels: List<UserRankListModel>?
    ) {
        // A missing level or score, or an empty level list, clears the progress and returns before
        // showLevels is called.
        if (currentLevel == null || currentLevelScore == null || levels?.isEmpty() == true) {
            view?.showScoreProgress(null, null, null)
            return
        }

        val levelPresenterList: MutableList<Any> = mutableListOf()
        val levelModelMap: MutableMap<Int, UserRankListModel> = mutableMapOf()
        var defaultLevel: Int? = null

        if (levels != null) {
            levels.forEach {
                // Entries without a rank number or minimum score are neither shown nor indexed;
                // with duplicate rank numbers, both are shown but the map keeps the later entry.
                if (it.rankNum == null || it.scoreLow == null) return@forEach

                levelModelMap[it.rankNum!!] = it
                val presenter = UserLevelPresenter(it)
                presenter.selectedRank = currentLevel
                levelPresenterList.add(presenter)
                if (currentLevel == it.rankNum) {
                    defaultLevel = max(0, levelPresenterList.size - 1 - 1)
                }
            }
        }

        val lastOrNull = levelPresenterList.lastOrNull()
        if (lastOrNull is UserLevelPresenter) {
            // Only the final presenter in the list is flagged as last.
            lastOrNull.isLast = true
        }

        view?.showLevels(levelPresenterList, defaultLevel)

        val nextLevelRankModel = levelModelMap[currentLevel + 1]
        val currentLevelRankModel = levelModelMap[currentLevel]

        // Below the top level, a score of 150 with the next level starting at 200 gives lack 50
        // and range 150..200; a score of 250 gives lack 0 and range 200..200, because low is
        // capped at the next threshold.
        if (nextLevelRankModel != null) {
            val nextScore = nextLevelRankModel.scoreLow ?: 0f
            val lackScore = max(nextScore - currentLevelScore, 0f)
            val lowScore = min(currentLevelScore, nextScore).toInt()
            val highScore = nextScore.toInt()
            view?.showScoreProgress(lackScore.toInt(), lowScore, highScore)
        } else if (currentLevelRankModel != null) {
            val curLevelScore = currentLevelRankModel.scoreLow ?: 0f
            view?.showScoreProgress(null, curLevelScore.toInt(), curLevelScore.toInt())
        }
    }

    /**
     * 映射积分记录列表
     *
     * @param scoreRecord 积分记录列表
     * @return 映射后的ViewHolder列表
     */
    private fun mapScoreRecords(scoreRecord: List<UserScoreRecordModel>?): List<Any> {
        // Null or empty records yield a single empty-state item instead of record rows.
        if (scoreRecord.isNullOrEmpty()) {
            return listOf(
                EmptyStateFactory.createWithMessage(true, "暂无积分记录哦～")
            )
        }

        val presenterList: MutableList<Any> = mutableListOf()
        scoreRecord.forEach {
            presenterList.add(UserScoreRecordPresenter(it))
        }
        return presenterList
    }

    /**
     * 处理加载失败
     *
     * @param it 错误异常
     */
    private fun handleError(it: Throwable) {
        if (view == null) return

        // Business code 5401 is treated as an expired login: it shows a toast and opens login,
        // without calling showLoadError or hideLoading.
        if ((it as? BusinessRequestException)?.code == 5401) {
            ArenaToast.toast("登录失效，请重新登录")
            UserLoginActivity.start()
        } else {
            view?.showLoadError()
            view?.hideLoading()
        }
    }

    override fun onDestroy() {
        // Disposing stops pending callbacks; clearing the view also makes any callback that still
        // runs return early.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        view = null
    }
}
