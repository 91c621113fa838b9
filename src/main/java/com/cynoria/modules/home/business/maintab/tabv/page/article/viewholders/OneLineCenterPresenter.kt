/*
 * Presenter for a list item holding one String, bound by annotation to the VOneLineCenterVh view
 * holder.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VOneLineCenterVh::class)
class OneLineCenterPresenter(content: String) : BaseSelfRefreshPresenter<String>(
    content
)
