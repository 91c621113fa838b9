package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean

/**
 * Starts with null item data; the rank list arrives later and must be handled as null until then.
 */
@RenderedViewHolder(DiscoveryProfessorSortVh::class)
class DiscoveryProfessorSortPresenter(
) : BaseSelfRefreshPresenter<List<DiscoveryProfessorRankBean>>(null) {
    /**
     * Type of the chosen sort; the row shows the name of the rank entry with this type.
     */
    var sortName: String? = null
    var listener: ProfessorRankView? = null
}
