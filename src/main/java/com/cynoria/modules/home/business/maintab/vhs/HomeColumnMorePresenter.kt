/*
 * Wraps one column bean, which may be null, for HomeColumnBeanVh, together with a nullable "more"
 * flag.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean

@RenderedViewHolder(HomeColumnBeanVh::class)
class HomeColumnMorePresenter(columnBean: HomeColumnBean? ,isMore :Boolean? = false) : BasePresenter<HomeColumnBean>(columnBean){
    /**
     * Defaults to false and is null only when a caller passes null explicitly.
     */
    val more:Boolean?= isMore
}
