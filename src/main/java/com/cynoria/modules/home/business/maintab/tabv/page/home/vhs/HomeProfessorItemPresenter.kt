/*
 * Wraps a nullable ProfessorWallUserModel for rendering by VHomeRecProfessorItemVh. It exposes
 * reportTab as a public property and adds no logic.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel

@RenderedViewHolder(VHomeRecProfessorItemVh::class)
class HomeProfessorItemPresenter(model: ProfessorWallUserModel?, val reportTab: String?) :
    BaseSelfRefreshPresenter<ProfessorWallUserModel>(model) {
}
