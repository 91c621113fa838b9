package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(HomeListPageFollowDefaultVh::class)
class HomeListPageFollowDefaultPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any>(null) {

    /**
     * tipText throws if it is read before being assigned. It can only be set from inside this
     * class.
     */
    lateinit var tipText: String
        private set

}
