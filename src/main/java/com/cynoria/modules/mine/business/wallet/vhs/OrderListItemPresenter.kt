/*
 * Wraps one MoneyOrderListItemBean as item data, and the annotation ties it to
 * MoneyOrderListItemVh for rendering.
 */
package com.cynoria.modules.mine.business.wallet.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderListItemBean

@RenderedViewHolder(MoneyOrderListItemVh::class)
class OrderListItemPresenter(orderInfo: MoneyOrderListItemBean) : BaseSelfRefreshPresenter<MoneyOrderListItemBean>(orderInfo)
