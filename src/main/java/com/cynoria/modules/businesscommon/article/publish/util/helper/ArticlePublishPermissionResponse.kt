/*
 * Gson-mapped reply whose is_allowed field counts as granted only when it equals 1; null or any
 * other value does not.
 */
package com.cynoria.modules.businesscommon.article.publish.util.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticlePublishPermissionResponse {

    @SerializedName("is_allowed")
    private var isAllowed: Int? = null

    fun granted(): Boolean {
        return isAllowed == 1
    }

}
