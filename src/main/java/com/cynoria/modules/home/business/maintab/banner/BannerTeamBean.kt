/*
 * Gson-mapped team entry for a banner match, holding a logo image and a team name; either is null
 * when missing from the JSON.
 */
package com.cynoria.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class BannerTeamBean {
    @SerializedName("logo")
    val logo: CommonImageModel? = null

    @SerializedName("team_name")
    val teamName: String? = null
}
