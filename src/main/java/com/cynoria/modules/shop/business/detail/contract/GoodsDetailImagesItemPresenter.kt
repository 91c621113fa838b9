/*
 * Wraps one ImagesBean as a self-refreshing list item, with GoodsDetailImagesItemVh named in the
 * annotation as its view holder.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.detail.model.ImagesBean

@RenderedViewHolder(GoodsDetailImagesItemVh::class)
class GoodsDetailImagesItemPresenter(info: ImagesBean) : BaseSelfRefreshPresenter<ImagesBean>(info)
