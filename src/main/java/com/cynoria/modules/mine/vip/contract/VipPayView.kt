package com.cynoria.modules.mine.vip.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity

/**
 * View contract for the VIP pay screen, covering loading, subscription list, status, success,
 * failure and error display.
 */
interface VipPayView : BaseMvpContract.IMvpView {
    /**
     * 隐藏 Loading 视图
     */
    fun hideLoading()

    /**
     * 展示订阅列表
     */
    fun showSubscribeList(list: List<Any>)

    /**
     * 展示状态
     */
    fun showStatus(pass: Int)

    /**
     * 显示订阅信息
     */
    fun showSubscribeInfo(body: VipSubscribeEntity)

    /**
     * 显示支付成功
     */
    fun showPaySuccess()

    /**
     * 显示支付失败
     */
    fun showPayFailed()

    /**
     * Show error
     *
     * @param code 错误代码
     */
    fun showError5(code: Int, e: Exception?)
}
