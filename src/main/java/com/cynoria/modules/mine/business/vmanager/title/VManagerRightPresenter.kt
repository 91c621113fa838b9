/*
 * Wraps the full VManagerPower list as a single list item, which VManagerRightVh expands into a
 * two-column grid.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vmanager.model.VManagerPower

@RenderedViewHolder(VManagerRightVh::class)
class VManagerRightPresenter(info: List<VManagerPower>) : BaseSelfRefreshPresenter<List<VManagerPower>>(info)
