/*
 * Carries one page of article models together with a total count, decoded by Gson.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

/**
 * The total field has no default, so code that builds this class directly must pass it, while list
 * may be left null.
 */
@Keep
data class PersonDetailPageListResp(
    @SerializedName("list")
    var list: List<CommonArticleModel>? = null,
    @SerializedName("total")
    var total:Int
)
