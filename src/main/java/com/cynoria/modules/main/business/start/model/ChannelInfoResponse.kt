/*
 * Gson maps the report_channel JSON field into one nullable string here.
 */
package com.cynoria.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChannelInfoResponse {
    @SerializedName("report_channel")
    val reportChannel: String? = null
}
