package com.cynoria.modules.match.business.matchcommon.model

/**
赛事显示配置信息
@param filterModel 0：通用过滤，1：自定义筛选
@param displayTournamentIcon 是否显示赛事图标
@param displayTournamentRank 是否显示积分排名
@param language 0:中文，1: 英文
@param followUp 是否为追投玩法
@param displayFollowNote 是否显示追投玩法笔记
@param displayInstantNote 是否显示即点即中玩法笔记
@param bookId 关注的赛事笔记Id
 */
class MatchDisplayConfig(
    var filterModel: Int = 0,
    displayTournamentIcon: Boolean = false,
    var displayTournamentRank : Boolean = true,
    var language : Int = 0,
    var followUp: Boolean = false,
    var displayInstantNote: Boolean = false,
    var displayFollowNote: Boolean = false,
    var bookId: String? = null,
    var showPanType:Int = 0
) {
    /** The basketball rows' name for [displayTournamentRank]. */
    fun isDisplayTournamentRank(): Boolean = displayTournamentRank

    /** The basketball list pages' names of [displayInstantNote] and [displayFollowNote]. */
    fun isDisplayInstantNote(): Boolean = displayInstantNote
    val isDisplayFollowNote: Boolean get() = displayFollowNote
}
