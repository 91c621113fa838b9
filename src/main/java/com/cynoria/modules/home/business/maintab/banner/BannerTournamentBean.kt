/*
 * Gson-mapped tournament data for a banner match, with its flags kept as raw strings; needReverse
 * turns the reverse flag into a Boolean.
 */
package com.cynoria.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class BannerTournamentBean {
//    是否为热门
    @SerializedName("is_hot")
    val isHot: String? = null

    @SerializedName("level")
    val level: String? = null

    @SerializedName("logo")
    val logo: CommonImageModel? = null

//    是否需要反转（1是，0否）
    @SerializedName("reverse")
    val reverse: String? = null

    @SerializedName("tournament_id")
    val tournamentId: String? = null

    @SerializedName("tournament_name")
    val tournamentName: String? = null

    /**
     * Only the exact string "1" gives true; null, "0" and any other text, such as "true" or " 1",
     * give false.
     */
    fun needReverse() = "1" == reverse
}
