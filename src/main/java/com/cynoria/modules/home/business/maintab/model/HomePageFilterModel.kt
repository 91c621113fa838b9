/*
 * Gson model for a filter option with an id and a name. Both are mutable and default to null.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomePageFilterModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null
)
