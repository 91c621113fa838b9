/*
 * Gson model for one ball circle entry, holding an id and a name. Both are mutable and nullable.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeRecBallCircleItemModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

}
