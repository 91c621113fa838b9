/*
 * Presents a single JcChartModel as its own item, rendered by DiscoveryModelJcChartItemVh rather
 * than the bottom chart view holder.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.JcChartModel

@RenderedViewHolder(DiscoveryModelJcChartItemVh::class)
class DiscoveryJcChartPresenter(model: JcChartModel) : BaseSelfRefreshPresenter<JcChartModel>(model)
