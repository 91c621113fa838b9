/*
 * One sport tab entry from tab-info: a type code and a display name, both nullable strings.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VHomeSportModel {
    /**
     * 体育类型
     */
    @SerializedName("type")
    val type: String? = null

    /**
     * 体育名称
     */
    @SerializedName("name")
    val name: String? = null
}
