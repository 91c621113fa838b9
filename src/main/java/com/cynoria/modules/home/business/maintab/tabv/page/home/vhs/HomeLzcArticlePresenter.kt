/*
 * Wraps one article model for the annotated view holder by passing it to the base presenter, and
 * adds flags for showing article info, a source string and position.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(VHomeLzcArticleItemVh::class)
class HomeLzcArticlePresenter(
    info: VLzcArticleModel,
    val showArticleInfo: Boolean? = true,
    val source: String? = null,
    val needPosition: Boolean = false,
) : BaseSelfRefreshPresenter<VLzcArticleModel>(info)
