/*
 * View contract that receives the tournament rows, or a single empty-state row.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract

/**
 * @suppress 赛事列表view接口
 */
interface TournamentListView : BaseMvpContract.IMvpView {

    fun showTournaments(data: ArrayList<Any>?)
}
