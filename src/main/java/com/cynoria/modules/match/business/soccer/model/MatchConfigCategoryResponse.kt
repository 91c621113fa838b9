/*
 * Gson model for one category entry, holding its sport ID, type, icon, name, the companies in
 * book_list, and the filters the category offers; each list stays null when the JSON omits its
 * key.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean

@Keep
class MatchConfigCategoryResponse {
    @SerializedName("sport_id")
    var sport_id: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("book_list")
    val book_list: MutableList<OddCompanyBean>? = null

    @SerializedName("filter_list")
    var filter_list: MutableList<MatchFilterListModel>? = null
}
