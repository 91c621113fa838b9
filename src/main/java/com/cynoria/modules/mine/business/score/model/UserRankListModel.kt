package com.cynoria.modules.mine.business.score.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户等级列表模型
 */
@Keep
class UserRankListModel {

    // 等级编号
    @SerializedName("level")
    var rankNum: Int? = null

    // 该等级的最低积分
    @SerializedName("score_low")
    var scoreLow: Float? = null
}
