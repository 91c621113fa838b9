/*
 * Gson model of the apply root page state: an is_active integer plus title and subtitle strings,
 * all null when absent.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApplyRootPageRequestBean{
    @SerializedName("is_active")
    var active: Int?=null
    //申报状态
    @SerializedName("subtitle")

    val subtitle: String?=null
    //申报状态描述
    @SerializedName("title")
    val title: String?=null
}
