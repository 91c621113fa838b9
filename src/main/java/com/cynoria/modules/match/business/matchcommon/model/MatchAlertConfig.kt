package com.cynoria.modules.match.business.matchcommon.model

// 弹窗数据模型
/**
 * goalWithWindow 进球弹窗 - 是否启用
 * goalWithVoice 进球语音提示 - 是否启用
 * homeTeamVoice 进球语音提示 - 主队 0-6
 * awayTeamVoice 进球语音提示 - 客队 0-6
 * goalWithShake 进球语音提示 - 是否启用震动
 * redWithWindow 红卡弹窗 - 是否启用
 * redWithVoice 红卡语音提示 - 是否启用
 * redWithShake 红卡语音提示 - 是否启用震动
 * displayRange 显示范围 0-6
 * language 语种 - 0：中文，1：英文
 * displayRedYellow 是否显示红黄牌统计
 * displayRank 是否显示排名
 */
class MatchAlertConfig(
    var goalWithWindow: Boolean = true,
    var goalWithVoice: Boolean = true,
    var homeTeamVoice: Int = 0,
    var awayTeamVoice: Int = 0,
    var goalWithShake: Boolean = true,
    var redWithWindow: Boolean = true,
    var redWithVoice: Boolean = true,
    var redWithShake: Boolean = true,
    var displayRange: Int = 0,
    var noticeRange : Int = 1,
    var language: Int = 0,
    var displayRedYellow : Boolean = true,
    var displayFilterType: Int = 0,
    var displayRank : Boolean = true,
    displayTournamentIcon: Boolean = true,
    var followUp: Boolean = false,
    var bookId: String? = null,
    var displayInstantNote: Boolean= false,
    var displayFollowNote: Boolean = false,
    var showPanType:Int = 0
) {
    // Names the list rows read.
    val isDisplayRank: Boolean get() = displayRank
    val isDisplayRedYellow: Boolean get() = displayRedYellow
    /** The soccer list pages' names: the note switches, the odds company ([bookId]), the filter
     *  hint's auto-hide switch ([displayFilterType]) and the odds kind ([showPanType]). */
    val isDisplayInstantNote: Boolean get() = displayInstantNote
    val isDisplayFollowNote: Boolean get() = displayFollowNote
    val panSource: String? get() = bookId
    val filterRemind: Int get() = displayFilterType
    val panType: Int get() = showPanType
}
