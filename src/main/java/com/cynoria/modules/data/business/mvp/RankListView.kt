/*
 * View contract with separate callbacks for tournament, streak and part item lists.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract

interface RankListView : BaseMvpContract.IMvpView {
    fun showTournaments(items: List<Any>)
    fun showStreaks(items: List<Any>)
    fun showParts(items: List<Any>)
}
