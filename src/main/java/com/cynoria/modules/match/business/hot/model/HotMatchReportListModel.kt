/*
 * Gson model holding home and away lists of plain strings, either of which may be null.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HotMatchReportListModel {
    @SerializedName("home")
    val home : List<String>? = null
    @SerializedName("away")
    val away : List<String>? = null
}
