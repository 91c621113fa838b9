/*
 * Gson reply holding a notice string and a list of PersonGoodLeagueModel entries; either may be
 * null.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonGoodLeagueResponse {
    @SerializedName("notice")
    val notice: String? = null

    @SerializedName("list")
    val list: List<PersonGoodLeagueModel>? = null
}
