/*
 * Gson model for the hot match response. It carries the HomeHotMatch list, a report total kept as
 * a String, and a report jump URL.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeHotMatchResponse {
    @SerializedName("list")
    val list:List<HomeHotMatch>?=null
    @SerializedName("report_total_count")
    val reportTotalCount: String? = null
    @SerializedName("report_jump_url")
    val report_jump_url:String? =null

}
