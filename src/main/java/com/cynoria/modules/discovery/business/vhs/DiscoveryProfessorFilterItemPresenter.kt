/*
 * Wraps one DiscoveryProfessorWallModel with a listener and a selected key, and calls refreshSelf
 * whenever the selection is assigned after construction.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel

@RenderedViewHolder(DiscoveryProfessorFilterItemVh::class)
class DiscoveryProfessorFilterItemPresenter(
    wallResponse: DiscoveryProfessorWallModel,
    selected: String?
) : BaseSelfRefreshPresenter<DiscoveryProfessorWallModel>(wallResponse) {

    /**
     * 点击监听
     */
    var listener: DiscoveryProfessorFilterListener? = null

    /**
     * 设定默认选择的菜单
     */
    var selected: String? = selected
        set(value) {
            // The value is stored before refreshSelf runs, so the refresh reads the new selection.
            // The constructor's initial value bypasses this setter and triggers no refresh.
            field = value
            refreshSelf()
        }


}
