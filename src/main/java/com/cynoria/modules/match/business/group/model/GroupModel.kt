/*
 * Gson model of a group's detail: notice, background, tab lists, master, group info, voice and ban
 * state, and any bound match. Its two helpers derive booleans from the parsed fields. One of them
 * checks against the login manager's current uid.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.mine.service.UserLoginManager

@Keep
class GroupModel{

    /**
     * Event name keys for match binding and for match changes; only the strings are defined here.
     */
    companion object{
        const val EVENT_BIND_MATCH = "event_bind_match"
        const val EVENT_IN_MATCH_CHANGE = "event_in_match_change"
    }

    // 是否有绑定赛事
    fun haveBindMatch(): Boolean {
        // True only when match_info exists and its match_id is non-null and non-empty. A null info
        // or an "" id yields false.
        this.match_info?.let {
            return !it.match_id.isNullOrEmpty()
        }
        return false
    }

    // 是否是当前群主
    fun isCurrentGroupMaster(): Boolean {
        // Compares the master's uid with the logged-in uid from the UserLoginManager singleton, by
        // value equality.
        return gMInfo?.uid == UserLoginManager.instanceHolder.getInstance().getUid()
    }

    // 群简介
    @SerializedName("notice")
    val notice: String? = null

    // 背景图
    @SerializedName("background_img")
    val background_img: String? = null

    // 群聊TB
    @SerializedName("bottom_tab")
    val bottom_tab: List<CommonTabModel>? = null

    // 新版群聊TB 讨论区
    @SerializedName("bottom2_tab")
    val bottom2_tab: List<CommonTabModel>? = null

    // 段子TB
    @SerializedName("right_tab")
    val right_tab: List<CommonTabModel>? = null

    // 群主信息
    @SerializedName("gm_info")
    val gMInfo: GroupMasterInfo? = null

    //群信息
    @SerializedName("group_info")
    val groupInfo:GroupInfoModel?=null

    //语音状态
    @SerializedName("voice_state")
    val voice_state:Int?=null

    //禁言状态信息
    @SerializedName("silence_info")
    val silence_info:GroupBanInfo?=null

    //绑定赛事信息
    @SerializedName("match_info")
    val match_info:GroupMatchInfo?=null

    //群个人页点击地址
    @SerializedName("group_personal_jump_url")
    val group_personal_jump_url:String?=null
}
