/*
 * Wraps one UltimateRecordItemModel in a self-refreshing presenter; the annotation ties it to
 * DiscoveryModelUltimateRecordItemVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.UltimateRecordItemModel

@RenderedViewHolder(DiscoveryModelUltimateRecordItemVh::class)
class DiscoveryUltimateRecordItemPresenter(info: UltimateRecordItemModel) :
    BaseSelfRefreshPresenter<UltimateRecordItemModel>(info)
