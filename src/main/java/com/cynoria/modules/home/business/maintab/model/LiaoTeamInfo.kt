/*
 * Gson fills these fields by reflection from the snake_case keys given in @SerializedName; a key
 * missing from the JSON leaves its field null.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * A team of a match an expert article predicts.
 */
@Keep
class LiaoTeamInfo {
    @SerializedName("team_id")
    var teamId: String? = null

    @SerializedName("team_name")
    var teamName: String? = null

    @SerializedName("cn_alias")
    var cnAlias: String? = null

    @SerializedName("logo")
    var logo: CommonImageModel? = null
}
