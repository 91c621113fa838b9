/*
 * Wraps a single article count, which is null when the key is missing.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupInMatchRootResponse {

    @SerializedName("article_num")
    val article_num: Int? = null
}
