/*
 * Models one entry of the period list. It holds the period and state labels, a current-period
 * flag, and two award user lists, each with its own tab name.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenIssueInfo {

    //期号文本   第xxx期
    @SerializedName("period_text")
    val periodText: String? =null

    // 状态
    @SerializedName("state")
    val state: String? =null

    /**
     * Same type as cashList, so each of the two lists carries its own notice text, more link,
     * bonus requirements and users.
     */
    @SerializedName("other_list")
    val otherList:FourteenIssueAwardUserListInfo? =null

    //其他tab名称
    @SerializedName("other_tab_name")
    val otherTabName: String? =null

    // 状态文本
    @SerializedName("state_text")
    val stateText: String? =null

    //顶部文本
    @SerializedName("top_text")
    val topText: String? =null

    @SerializedName("cash_list")
    val cashList:FourteenIssueAwardUserListInfo? =null

    //第一tab
    @SerializedName("first_tab_name")
    val firstTabName: String? =null

    //是否当前期号
    @SerializedName("is_current")
    val isCurrent: Int? =null

}
