/*
 * Gson model for a titled block. Its JSON "list" key holds one HomeRecMatchModel object, not an
 * array.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeRecGameListModel {
    @SerializedName("title")
    var title: String? = null


    @SerializedName("list")
    var model: HomeRecMatchModel? = null
}
