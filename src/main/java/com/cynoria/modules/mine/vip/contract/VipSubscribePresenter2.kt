/*
 * Presenter that takes its VipSubscribeView through setView and loads subscription info for that
 * view.
 */
package com.cynoria.modules.mine.vip.contract

import com.cynoria.core.construct.mvp.BaseMvpContract

interface VipSubscribePresenter2 : BaseMvpContract.IMvpPresenter {
    /**
     * 设置 View
     */
    fun setView(v: VipSubscribeView)

    /**
     * 加载订阅信息
     */
    fun loadSubscribeInfo()
}
