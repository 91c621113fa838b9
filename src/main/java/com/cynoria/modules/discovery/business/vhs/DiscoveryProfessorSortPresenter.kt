package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean

/**
 * Starts with null item data; the rank list arrives later and must be handled as null until then.
 */
@RenderedViewHolder(DiscoveryProfessorSortVh::class)
class DiscoveryProfessorSortPresenter protected constructor(
) : BaseSelfRefreshPresenter<List<DiscoveryProfessorRankBean>>(null) {
    /**
     * Always null here because it is a val with no other assignment.
     */
    val sortName: String? = null
    var listener: ProfessorRankView? = null
}
