/*
 * Serializable, Gson-mapped team entry. Its name getters replace a null or empty value with "暂无"
 * on read, while the stored field keeps the raw value.
 */
package com.cynoria.modules.match.business.matchcommon.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import java.io.Serializable

/**
 * 赛事队伍信息
 */
@Keep
open class CommonMatchTeamModel : Serializable {
    @SerializedName("team_id")
    var teamId: String? = null

    @SerializedName("team_name")
    var cnAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    @SerializedName("team_name_en")
    var enAlias: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    @SerializedName("logo")
    var logo: CommonImageModel? = null

}
