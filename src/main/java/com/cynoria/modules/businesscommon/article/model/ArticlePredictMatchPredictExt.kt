/*
 * Extra prediction strings for away, home and ovalue, filled by Gson and left null when absent.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticlePredictMatchPredictExt {

    @SerializedName("away")
    var away: String? = null //字符串
    @SerializedName("home")
    var home: String? = null //字符串
    @SerializedName("ovalue")
    var ovalue: String? = null //字符串
}
