package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One prize tip of the 14-match lottery (/sfc/user-prize-tips): shown once as a hint dialog; its
 * id is the key under which the page remembers that it was shown.
 */
@Keep
class FourteenPrizeModel {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("content")
    val content: String? = null
}
