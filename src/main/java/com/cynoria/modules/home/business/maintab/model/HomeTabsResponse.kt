package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of a home tab's feed: its entries are typed by their style (HomeRecommendListModel).
 */
@Keep
class HomeTabsResponse {
    @SerializedName("list")
    var list: List<HomeRecommendListModel>? = null
}
