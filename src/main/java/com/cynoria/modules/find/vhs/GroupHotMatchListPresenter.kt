/*
 * Holds the whole hot-match list for GroupHotMatchVh, plus autoMatched, which that view holder
 * sets after its first automatic scroll.
 */
package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.model.GroupHotMatchResponse

@RenderedViewHolder(GroupHotMatchVh::class)
class GroupHotMatchListPresenter(itemData: List<GroupHotMatchResponse>) :
    BaseSelfRefreshPresenter<List<GroupHotMatchResponse>>(itemData) {
    // 自动位移
    var autoMatched = false
}
