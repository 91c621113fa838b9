/*
 * Gson model with three nullable string fields, hei, zou and win, read from the JSON keys of the
 * same names.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonRecentByDay {
    @SerializedName("hei")
    val hei: String? = null

    @SerializedName("zou")
    val zou: String? = null

    @SerializedName("win")
    val win: String? = null
}
