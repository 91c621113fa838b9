/*
 * Gson model of the reward config: the task list as strings, the user's wallet info, and a
 * recharge jump url.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RewardConfigModel {
    // 悬赏任务列表
    @SerializedName("list")
    val list: List<String>? = null

    // 剩余钱包信息
    @SerializedName("user_wallet_info")
    val user_wallet_info: GroupUserWallInfo? = null

    // 充值跳转连接
    @SerializedName("recharge_jump_url")
    val recharge_jump_url: String? = null
}
