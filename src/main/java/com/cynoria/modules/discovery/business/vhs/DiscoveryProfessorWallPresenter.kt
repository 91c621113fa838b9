/*
 * Self-refreshing presenter for a list of ProfessorWallUserModel, created with null data and bound
 * to DiscoveryProfessorWallVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel

@RenderedViewHolder(DiscoveryProfessorWallVh::class)
class DiscoveryProfessorWallPresenter protected constructor() :
    BaseSelfRefreshPresenter<List<ProfessorWallUserModel>>(null)
