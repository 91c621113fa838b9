/*
 * Presenter for a list item holding one String, bound by annotation to the VLzcCenterVsVh view
 * holder.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VLzcCenterVsVh::class)
class LzcCenterVsPresenter(string: String) : BaseSelfRefreshPresenter<String>(
    string
)
