/*
 * Wraps one VManagerPower as a grid cell, which VManagerRightItemVh renders with a background
 * chosen by position, plus a title and a description.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vmanager.model.VManagerPower

@RenderedViewHolder(VManagerRightItemVh::class)
class VManagerRightItemPresenter(info: VManagerPower) : BaseSelfRefreshPresenter<VManagerPower>(info)
