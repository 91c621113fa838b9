/*
 * Uses a String key as its item data for VHomeRecSwitchItemVh. It exposes a professor wall model,
 * a tab type, a length and a click callback taking an Int and a String as public properties.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel

@RenderedViewHolder(VHomeRecSwitchItemVh::class)
class HomeSwitchItemPresenter(
    val wall: DiscoveryProfessorWallModel?,
    normalKey: String,
    val tabType: String,
    val length: Int,
    val onLinearClick: (Int, String) -> Unit
) : BaseSelfRefreshPresenter<String>(normalKey) {
}
