package com.cynoria.modules.mine.vip.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * Presenter contract for the VIP pay screen; every id parameter is nullable, so implementations
 * must handle null ids.
 */
interface VipPayPresenter : BaseMvpContract.IMvpPresenter {
    /**
     * 加载支付信息
     */
    fun loadPayInfo()

    /**
     * 订阅 VIP
     */
    fun subscribeVip(payPid: String?, payLid: String?)

    /**
     * 检查支付结果
     */
    fun checkPayResult()

    /**
     * 支付文章
     */
    fun payArticle(paySource: String?, payId: String?, pid: String?)

    /** Checks the row of these pay ids (both empty: the single-pay row) and unchecks the others. */
    fun changeCheck(pid: String?, lid: String?)

    /** The pay ids the page pays with now: the row of those ids is the checked one. */
    fun setPayIds(pid: String?, lid: String?) = changeCheck(pid, lid)
}
