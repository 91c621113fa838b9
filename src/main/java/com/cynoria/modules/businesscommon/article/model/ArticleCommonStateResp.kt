/*
 * Gson-mapped state reply with an author id, a status code and a count. isSelectState turns the
 * status into a flag.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticleCommonStateResp {

    @SerializedName("author_id")
    var authodId: String? = null

    @SerializedName("status")
    var status: Int? = null


    @SerializedName("num")
    var num: Int? = null


    /**
     * True only when status is exactly 1; null or any other code gives false.
     */
    val isSelectState: Boolean get() {
        return if (status == 1) {
            true
        } else false
    }

}
