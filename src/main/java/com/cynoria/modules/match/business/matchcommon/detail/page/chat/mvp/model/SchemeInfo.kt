/*
 * Gson model for one scheme push: its id, an end time kept as text, and two second counts read as
 * ints.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SchemeInfo(
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("scheme_id")
    val schemeId: String,
    @SerializedName("second")
    val second: Int,
    @SerializedName("end_second")
    val end_second: Int
)
