/*
 * Gson model for the recommend activity response, with icon, is_login and jump_url all nullable;
 * @Keep keeps it from code shrinking.
 */
package com.cynoria.modules.home.business.maintab.tabrec.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RecActivityResp {
    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("is_login")
    val is_login: Int? = null

    @SerializedName("jump_url")
    val jump_url: String? = null
}
