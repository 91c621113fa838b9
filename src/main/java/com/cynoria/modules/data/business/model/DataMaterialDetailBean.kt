/*
 * Gson model for one category inside a DataMaterialResponse group; every parameter has a default,
 * so Kotlin emits a no-arg constructor and keys missing from the JSON stay null.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DataMaterialDetailBean(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("sport_id") val sportId: String? = null,
    @SerializedName("abbr") val abbr: String? = null,
    var isCheck: Boolean = false
)
