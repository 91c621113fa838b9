/*
 * Gson model for a match report block: a title, content text and a background image. All three
 * fields are nullable.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeHotMatchReportInfo {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("content")
    val content: String? = null
    @SerializedName("background_img")
    val background_img: String? = null


}
