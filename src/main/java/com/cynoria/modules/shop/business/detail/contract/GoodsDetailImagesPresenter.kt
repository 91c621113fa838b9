/*
 * Wraps a possibly null list of ImagesBean as one row; GoodsDetailPresenter adds this row only
 * when that list is non-empty.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.detail.model.ImagesBean

@RenderedViewHolder(GoodsDetailImagesVh::class)
class GoodsDetailImagesPresenter(info: List<ImagesBean>?) : BaseSelfRefreshPresenter<List<ImagesBean>>(info)
