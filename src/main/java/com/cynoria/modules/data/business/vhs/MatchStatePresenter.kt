/*
 * Presenter for a match-state item whose checked flag lives on the DataMaterialResponse model,
 * holding a replaceable click callback that receives this presenter and a list of
 * DataMaterialDetailBean.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.DataMaterialDetailBean
import com.cynoria.modules.data.business.model.DataMaterialResponse

@RenderedViewHolder(MatchStateVh::class)
class MatchStatePresenter(val model: DataMaterialResponse, var click:(p: MatchStatePresenter, list:List<DataMaterialDetailBean>) -> Unit)
    : BaseSelfRefreshPresenter<DataMaterialResponse>(model) {

    /**
     * The model is written before refreshSelf so the refresh sees the new isCheck value, and
     * reversing the two would leave the old state showing.
     */
    fun updateCheckState(check:Boolean){
        model.isCheck = check
        this.refreshSelf()
    }
}
