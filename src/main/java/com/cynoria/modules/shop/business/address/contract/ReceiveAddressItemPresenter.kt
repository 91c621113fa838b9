/*
 * Holds one address row's data together with the list's source flag and selection callback, and is
 * drawn by ReceiveAddressItemVh through the annotation.
 */
package com.cynoria.modules.shop.business.address.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo

@RenderedViewHolder(ReceiveAddressItemVh::class)
class ReceiveAddressItemPresenter(
    val fromSource: String?,
    itemData: ReceiveAddressInfo?,
    val selectListener: (ReceiveAddressInfo?) -> Unit
) : BaseSelfRefreshPresenter<ReceiveAddressInfo?>(itemData)
