/*
 * Wraps a whole list of PageModuleColumn entries as one presenter item, rendered by the
 * DiscoveryModelColumnVh that the annotation names.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleColumn

@RenderedViewHolder(DiscoveryModelColumnVh::class)
class DiscoveryColumnListPresenter(column: List<PageModuleColumn>) :
    BaseSelfRefreshPresenter<List<PageModuleColumn>>(column)
