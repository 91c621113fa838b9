package com.cynoria.modules.mine.business.score

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

/**
 * 积分明细功能 - 视图接口
 */
interface ScoreDetailView : BaseMvpContract.IMvpView {

    /**
     * 显示用户基础信息
     */
    fun showUserInfo(userInfo: UserBaseInfoModel?)

    /**
     * 显示等级列表
     */
    fun showLevels(levels: List<Any>?, curItemIdx: Int?)

    /**
     * 显示积分进度
     */
    fun showScoreProgress(nextScore: Int?, curScore: Int?, maxScore: Int?)

    /**
     * 显示积分记录列表
     */
    fun showRecords(records: List<Any>?)

    /**
     * 显示错误
     */
    fun showLoadError()

    /**
     * 隐藏加载弹窗
     */
    fun hideLoading()
}
