/*
 * Wraps one CommonImageModel as BaseSelfRefreshPresenter item data, with the annotation naming
 * SingleImageVh as its view holder.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.model.CommonImageModel

@RenderedViewHolder(SingleImageVh::class)
class SingleImagePresenter(url: CommonImageModel): BaseSelfRefreshPresenter<CommonImageModel>(url) {

}
