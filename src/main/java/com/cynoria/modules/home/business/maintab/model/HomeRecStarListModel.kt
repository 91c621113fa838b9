package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "recommend_star" block: a titled row of star authors with their linked articles.
 */
@Keep
class HomeRecStarListModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<HomeRecStarItemModel>? = null
}
