/*
 * Gson model for lzc_info, holding a period label and its end time. Both fields stay null when the
 * JSON omits them.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LzcMatchInfo {
    @SerializedName("period_end_time")
    val periodEndTime: Long? = null

    @SerializedName("period")
    val period: String? = null
}
