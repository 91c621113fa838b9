/*
 * Presenter contract: attachView links the screen, then loadData fetches rows and delivers them to
 * it.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.core.construct.mvp.BaseMvpContract

interface IMatchDetailPresenter: BaseMvpContract.IMvpPresenter {
    /**
     * 绑定view，一般在初始化中调用该方法
     * @param view view
     */
    fun attachView(view: IMatchDetailView)

    /**
     * 加载数据
     */
    fun loadData()
}
