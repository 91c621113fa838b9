package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 悬赏钱包 内容
@Keep
class GroupUserWallInfo {
    // 用户id
    @SerializedName("uid")
    val uid: String? = null


    // 可用余额
    @SerializedName("usable_balance")
    val usable_balance: String? = null

}
