/*
 * Wraps a VManagerMpInfo as a list item, which VManagerCopyUrlVh renders as a title row with a
 * link the user can copy.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vmanager.model.VManagerMpInfo

@RenderedViewHolder(VManagerCopyUrlVh::class)
class VManagerCopyUrlPresenter(info: VManagerMpInfo) : BaseSelfRefreshPresenter<VManagerMpInfo>(info)
