/*
 * Holds one name/value pair for a spec line; GoodsDetailSpecsVh builds five of these on each bind,
 * passing null item data.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoodsDetailSpecsItemVh::class)
class GoodsDetailSpecsItemPresenter(val name: String, val value: String) : BaseSelfRefreshPresenter<Any>(null)
