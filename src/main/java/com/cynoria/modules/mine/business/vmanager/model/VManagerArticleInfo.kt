/*
 * One article statistic read by Gson: a description and its number, kept as a string.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VManagerArticleInfo {
    @SerializedName("desc")
    val desc: String? =null

    @SerializedName("num")
    val num: String? =null
}
