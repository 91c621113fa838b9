/*
 * Wraps a non-null DetailsBean as the detail-info row, which GoodsDetailPresenter adds right after
 * the banner whenever details exist.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.detail.model.DetailsBean

@RenderedViewHolder(GoodsDetailInfoVh::class)
class GoodsDetailInfoPresenter(info:DetailsBean) : BaseSelfRefreshPresenter<DetailsBean>(info)
