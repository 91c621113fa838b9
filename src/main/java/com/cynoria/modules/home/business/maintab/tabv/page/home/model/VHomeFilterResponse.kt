/*
 * Filter data made of a main option list and a second, titled complex list. Each list and the
 * title stay null when the JSON omits them.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VHomeFilterResponse {

    @SerializedName("list")
    val list: List<VFilterModel>? = null

    @SerializedName("complex_name")
    val complexName: String? = null

    @SerializedName("complex_list")
    val complexList: List<VFilterModel>? = null
}
