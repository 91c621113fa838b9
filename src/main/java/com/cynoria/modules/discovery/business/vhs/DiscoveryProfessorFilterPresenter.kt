/*
 * Presenter over a list of DiscoveryProfessorWallModel that starts with null data; changeListener
 * and selected are plain fields, so setting selected here does not call refreshSelf.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel

@RenderedViewHolder(DiscoveryProfessorFilterVh::class)
class DiscoveryProfessorFilterPresenter protected constructor(
) : BaseSelfRefreshPresenter<List<DiscoveryProfessorWallModel>>(null) {
    /**
     * 广播变化
     */
    var changeListener: DiscoveryProfessorFilterListener? = null

    /**
     * 选择内容
     */
    var selected: String? = null
}
