/*
 * Wraps one MoneyOrderListItemBean as a self-refreshing list row, tied by the annotation to
 * PlanGiftOrderItemVh for rendering.
 */
package com.cynoria.modules.shop.business.order.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderListItemBean

@RenderedViewHolder(PlanGiftOrderItemVh::class)
class WalletOrderItemPresenter(info: MoneyOrderListItemBean) : BaseSelfRefreshPresenter<MoneyOrderListItemBean>(
    info
)
