/*
 * Presenter that wraps an UpdateAdResponse for rendering by UpdateAdItemVh, with an optional
 * dvArticle flag and ad listener.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UpdateAdItemVh::class)
class UpdateAdPresenter(adModel: UpdateAdResponse, val dvArticle: Boolean? = false) : BaseSelfRefreshPresenter<UpdateAdResponse>(adModel) {
    var listener:AdActionListener2?=null
}
