/*
 * Contract for a presenter that binds a PersonPredictListView and loads the first or the next
 * page.
 */
package com.cynoria.modules.mine.business.persondetail.page

import com.cynoria.core.construct.mvp.BaseMvpContract

interface PersonDetailPredictPresenter : BaseMvpContract.IMvpPresenter{
    fun bindView(view: PersonPredictListView)
    fun loadData(isRefresh: Boolean)
}
