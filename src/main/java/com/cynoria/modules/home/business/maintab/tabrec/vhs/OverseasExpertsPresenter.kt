/*
 * Wraps the whole HomeRecommendListModel list for OverseasExpertsVh, and accepts any List, unlike
 * the page presenter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel

@RenderedViewHolder(OverseasExpertsVh::class)
class OverseasExpertsPresenter(itemData: List<HomeRecommendListModel>) :
    BaseSelfRefreshPresenter<List<HomeRecommendListModel>>(
        itemData
    )
