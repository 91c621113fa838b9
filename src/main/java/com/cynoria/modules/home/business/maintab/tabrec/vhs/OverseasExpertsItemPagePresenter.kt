/*
 * Wraps one page of HomeRecommendListModel entries for OverseasExpertsItemPageVh.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel

@RenderedViewHolder(OverseasExpertsItemPageVh::class)
class OverseasExpertsItemPagePresenter(itemData: ArrayList<HomeRecommendListModel>) :
    BaseSelfRefreshPresenter<List<HomeRecommendListModel>>(
        itemData
    )
