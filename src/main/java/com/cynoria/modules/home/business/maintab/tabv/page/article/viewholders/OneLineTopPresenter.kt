/*
 * Presenter for a list item holding one String, bound by annotation to the VOneLineTopVh view
 * holder.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VOneLineTopVh::class)
class OneLineTopPresenter(content: String) : BaseSelfRefreshPresenter<String>(
    content
)
