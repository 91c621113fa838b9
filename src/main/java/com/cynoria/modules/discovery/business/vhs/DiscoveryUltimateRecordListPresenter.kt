/*
 * Wraps a non-null list of UltimateRecordItemModel in a self-refreshing presenter; the annotation
 * ties it to DiscoveryModelUltimateRecordVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.UltimateRecordItemModel

@RenderedViewHolder(DiscoveryModelUltimateRecordVh::class)
class DiscoveryUltimateRecordListPresenter(list: List<UltimateRecordItemModel>) :
    BaseSelfRefreshPresenter<List<UltimateRecordItemModel>>(list)
