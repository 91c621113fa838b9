/*
 * Wraps a possibly null list of SpecsBean as one row, which GoodsDetailSpecsVh expands into a
 * fixed set of spec lines.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.detail.model.SpecsBean

@RenderedViewHolder(GoodsDetailSpecsVh::class)
class GoodsDetailSpecsPresenter(info:List<SpecsBean>?) : BaseSelfRefreshPresenter<List<SpecsBean>>(info)
