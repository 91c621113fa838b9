/*
 * View contract that receives the material list, or null when there is nothing to show.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.data.business.model.DataMaterialResponse

interface DataMaterialView : BaseMvpContract.IMvpView {
    fun showMaterials(materials: List<DataMaterialResponse>?)
}
