/*
 * Wraps a whole list of column beans as a single presenter item, which the annotation binds to
 * HomeColumnVh.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean

@RenderedViewHolder(HomeColumnVh::class)
class HomeColumnListPresenter(list: List<HomeColumnBean>) :
    BasePresenter<List<HomeColumnBean>>(list)
