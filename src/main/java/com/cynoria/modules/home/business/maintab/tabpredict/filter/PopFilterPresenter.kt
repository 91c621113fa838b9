/*
 * Backs one pop filter entry rendered by HomeRecPopFilterVh. It starts with a null model and
 * exposes a listener and a selected flag that the holder reads on bind.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomePageFilterModel

@RenderedViewHolder(HomeRecPopFilterVh::class)
class PopFilterPresenter protected constructor() : BaseSelfRefreshPresenter<HomePageFilterModel>(null) {

    private var listener: PopFilterListener? = null
    private var selected = false

    fun getListener() = listener

    fun isSelected(): Boolean {
        return selected
    }
}
