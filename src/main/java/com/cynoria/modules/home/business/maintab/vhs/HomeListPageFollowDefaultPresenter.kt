package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeListPageFollowDefaultVh::class)
class HomeListPageFollowDefaultPresenter(tipText: String) :
    BaseSelfRefreshPresenter<Any>(null) {

    /**
     * The tip given at creation. It can only be set from inside this class.
     */
    var tipText: String = tipText
        private set

}
