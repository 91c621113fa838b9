/*
 * Presenter contract for the commentary page: refresh and loadMore drive the commentary lists,
 * while showIndexes builds and updateCornerIndexes updates the running-index rows.
 */
package com.cynoria.modules.match.business.soccer.detail.page.commentary

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp

interface CommentaryPresenterContract : BaseMvpContract.IMvpPresenter {

    fun refresh()

    fun loadMore()


    fun updateCornerIndexes(resp: RunningIndexResp?)

    fun showIndexes(resp: RunningIndexResp?)
}
