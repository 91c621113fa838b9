/*
 * Gson model for a share's report target; the field tyoe is read from the JSON key "type".
 */
package com.cynoria.modules.platform.share.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonShareReportModel {
    @SerializedName("relatedId")
    var relatedId: String? = null

    @SerializedName("type")
    var tyoe: String? = null
}
