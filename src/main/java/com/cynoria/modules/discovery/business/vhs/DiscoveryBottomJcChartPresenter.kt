/*
 * Wraps a DiscoveryPageBottomJcChartModel in a BaseSelfRefreshPresenter, with
 * DiscoveryModelJcChartVh named by the annotation as the view holder that renders it.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomJcChartModel

@RenderedViewHolder(DiscoveryModelJcChartVh::class)
class DiscoveryBottomJcChartPresenter(info: DiscoveryPageBottomJcChartModel) :
    BaseSelfRefreshPresenter<DiscoveryPageBottomJcChartModel>(info) {


}
