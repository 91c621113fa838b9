/*
 * Receives the finished rows from MoreColumnPresenter: column items, or a single empty-message or
 * error row.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.core.construct.mvp.BaseMvpContract

interface MoreColumnView : BaseMvpContract.IMvpView {
    fun showList(items: List<Any?>)
}
