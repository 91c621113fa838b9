/*
 * Presenter over a single ProfessorWallUserModel that also keeps a nullable reference to the
 * DiscoveryProfessorWallModel it came from, read-only after construction.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel

@RenderedViewHolder(DiscoveryProfessorWallItemVh::class)
class DiscoveryProfessorWallItemPresenter(
    bean: ProfessorWallUserModel, val wall: DiscoveryProfessorWallModel?
) : BaseSelfRefreshPresenter<ProfessorWallUserModel>(bean)
