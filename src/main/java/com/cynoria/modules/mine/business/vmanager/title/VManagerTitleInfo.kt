/*
 * Holds the title, subtitle, jump text and jump link for one list row that is drawn by
 * VManagerTitleVh, and adds no behaviour of its own.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VManagerTitleVh::class)
class VManagerTitleInfo(
    val title: String?,
    val subTitle: String?,
    val jumpTitle: String?,
    val jumpUrl: String?
) : BaseSelfRefreshPresenter<Any>(null) {

}
