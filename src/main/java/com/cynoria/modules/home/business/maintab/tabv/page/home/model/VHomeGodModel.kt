/*
 * Model for the god style in the home list: a title, a subtitle and a list of user entries. Each
 * field is null when absent.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VHomeGodModel {

    @SerializedName("list")
    val list: List<VHomeGodItemModel>? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null
}
