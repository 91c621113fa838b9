/*
 * Gson model for a titled block of HomeRecBallCircleItemModel entries. Both fields are mutable and
 * nullable.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeRecBallCircleListModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<HomeRecBallCircleItemModel>? = null
}
