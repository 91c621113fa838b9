/*
 * Gson model of a user's prediction articles, split into on_list and over_list plus a total; both
 * lists stay null when the JSON omits them.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@Keep
data class PersonDetailPredictResp(
    @SerializedName("on_list")
    var onList: List<CommonArticleModel>? = null,

    @SerializedName("over_list")
    var overList: List<CommonArticleModel>? = null,

    @SerializedName("total")
    var total: Int?
)
