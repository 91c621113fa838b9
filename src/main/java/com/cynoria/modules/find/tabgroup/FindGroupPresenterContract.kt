/*
 * Calls the group tab's view makes on its presenter: attach, refresh and paging.
 */
package com.cynoria.modules.find.tabgroup

import com.cynoria.core.construct.mvp.BaseMvpContract

interface FindGroupPresenterContract : BaseMvpContract.IMvpPresenter {

    fun refresh()

    fun loadMore()

    fun attachView(view: FindGroupViewContract)
}
