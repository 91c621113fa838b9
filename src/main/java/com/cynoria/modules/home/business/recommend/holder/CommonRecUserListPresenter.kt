/*
 * Self-refreshing presenter for a recommended-user list, holding child user presenters plus
 * hasMore and loadingMore flags, which this class itself never reads or changes.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecUserListModel

@RenderedViewHolder(CommonRecUserListVh::class)
class CommonRecUserListPresenter(itemData: HomeRecUserListModel?) :
        BaseSelfRefreshPresenter<HomeRecUserListModel>(itemData) {

    var items: List<CommonRecUserItemPresenter>? = null
    var hasMore: Boolean = false
    var loadingMore: Boolean = false

}
