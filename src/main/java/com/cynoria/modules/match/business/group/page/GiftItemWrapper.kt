package com.cynoria.modules.match.business.group.page

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GiftConfigModel

/** One gift of the gift grid (GiftItemVh); [selectedId] reads the id of the gift picked on its page. */
@RenderedViewHolder(GiftItemVh::class)
class GiftItemWrapper(gift: GiftConfigModel, private val selected: () -> String?) :
    BaseSelfRefreshPresenter<GiftConfigModel>(gift) {

    fun selectedId(): String? = selected()
}
