/*
 * Holds the full list of subscription entities and one callback that is handed to each child item
 * presenter.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity

@RenderedViewHolder(VipSubscribePageVh::class)
class VipSubscribePagePresenter(info: List<VipSubscribeEntity>,
                                val callBack: (String,String) -> Unit): BaseSelfRefreshPresenter<List<VipSubscribeEntity>>(info) {

    /**
     * Set by VipSubscribePageVh on each bind to the child presenters it builds; null before the
     * first bind.
     */
    var items: ArrayList<VipSubscribeItemPresenter>? = null
}
