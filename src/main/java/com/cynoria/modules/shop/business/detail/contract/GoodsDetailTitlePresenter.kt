/*
 * Wraps a title string as a row; the same string is kept both as title and as the base class's
 * item data.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoodsDetailTitleVh::class)
class GoodsDetailTitlePresenter(val title:String) : BaseSelfRefreshPresenter<String>(title)
