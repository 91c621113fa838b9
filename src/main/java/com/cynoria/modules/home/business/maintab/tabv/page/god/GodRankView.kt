/*
 * Callbacks through which the rank presenter replaces or extends the shown list.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god

import com.cynoria.core.construct.mvp.BaseMvpContract

interface GodRankView : BaseMvpContract.IMvpView {
    fun showRankList(result: List<Any>)
    fun appendRankList(result: List<Any>)
}
