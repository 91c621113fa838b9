/*
 * Wraps one OrderListItemDetails as a self-refreshing list presenter; the annotation pairs it with
 * OrderListItemVh, which reads itemData in onBind.
 */
package com.cynoria.modules.shop.business.order.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.order.model.OrderListItemDetails

@RenderedViewHolder(OrderListItemVh::class)
class OrderListItemPresenter(info: OrderListItemDetails): BaseSelfRefreshPresenter<OrderListItemDetails>(info)
