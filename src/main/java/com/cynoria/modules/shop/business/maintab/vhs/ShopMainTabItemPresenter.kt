/*
 * Wraps one GoodsListInfo as a list row. The RenderedViewHolder annotation pairs it with
 * ShopMainTabItemVh, which reads itemData when binding.
 */
package com.cynoria.modules.shop.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.maintab.model.GoodsListInfo

@RenderedViewHolder(ShopMainTabItemVh::class)
class ShopMainTabItemPresenter(itemData: GoodsListInfo) : BaseSelfRefreshPresenter<GoodsListInfo>(itemData)
