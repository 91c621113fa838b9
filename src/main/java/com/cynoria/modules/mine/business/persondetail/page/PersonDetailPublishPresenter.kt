/*
 * Presenter contract for the published-posts page: attach a view, then load a first or further
 * page.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface PersonDetailPublishPresenter : BaseMvpContract.IMvpPresenter {
    fun loadPublishList(isRefreshing: Boolean)
    fun attachView(view: PersonDetailPublishView)
}
