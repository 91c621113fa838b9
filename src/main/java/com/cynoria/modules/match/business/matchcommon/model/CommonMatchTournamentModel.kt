/*
 * Serializable, Gson-mapped tournament entry with display-name fallbacks and a reverse flag that
 * callers check through needReverse.
 */
package com.cynoria.modules.match.business.matchcommon.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 比赛联赛信息
 */
@Keep
open class CommonMatchTournamentModel : Serializable {
    @SerializedName("tournament_name")
    var cnAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    /**
     * The English name is read from the "team_name_en" key.
     */
    @SerializedName("team_name_en")
    var enAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    @SerializedName("reverse") //是否逆序，是：1 否：0
    var reverse: Int? = null

    /**
     * Only 1 gives true. A null or 0 gives false.
     */
    fun needReverse(): Boolean {
        return reverse == 1
    }
}
