/*
 * Gson model for one continent group whose list holds its DataMaterialDetailBean entries; @Keep
 * stops shrinking from removing this reflectively built class.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The group's isCheck is separate from each entry's own isCheck, and nothing here keeps them in
 * step.
 */
@Keep
data class DataMaterialResponse(
    @SerializedName("continent") val continent: String? = null,
    @SerializedName("continent_icon") val continentIcon: String? = null,
    @SerializedName("list") val list: List<DataMaterialDetailBean>? = null,
    var isCheck: Boolean = false
)
