/*
 * Gson model for expert wall filter data, holding a filter list and a notice; private setters
 * leave outside code read-only access.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@Keep
class VExpertLinearFilterResponse {

    @SerializedName("list")
    var list: MutableList<VFilterModel>? = null
        private set

    @SerializedName("notice")
    var notice: String? = null
        private set

}
