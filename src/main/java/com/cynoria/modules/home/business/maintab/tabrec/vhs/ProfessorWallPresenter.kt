/*
 * Wraps a possibly null list of DiscoveryProfessorWallModel for BigVTopVh, so the base may receive
 * null item data.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel

@RenderedViewHolder(BigVTopVh::class)
class ProfessorWallPresenter(wall: List<DiscoveryProfessorWallModel>?) :
    BaseSelfRefreshPresenter<List<DiscoveryProfessorWallModel>>(
        wall
    )
