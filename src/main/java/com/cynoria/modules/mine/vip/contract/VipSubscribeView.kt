/*
 * View callbacks for the subscription record page: drop the loading state and show a record list.
 */
package com.cynoria.modules.mine.vip.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface VipSubscribeView : BaseMvpContract.IMvpView {
    /**
     * 隐藏 Loading
     */
    fun hideLoading()

    /**
     * 显示记录列表
     */
    fun showRecords(list: List<Any>)
}
