/*
 * Gson-mapped rank entry for the match lobby list, holding a title and a url.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 比赛大厅赛事列表 排名model
 */

@Keep
class CommonMatchDataScoreRankModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null
}
