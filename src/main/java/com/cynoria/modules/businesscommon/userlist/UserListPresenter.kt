/*
 * Attach the view first; loadData(true) fetches page one, false the next page.
 */
package com.cynoria.modules.businesscommon.userlist

import com.cynoria.core.construct.mvp.BaseMvpContract

interface UserListPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: UserListView)

    fun loadData(isRefresh: Boolean)

}
