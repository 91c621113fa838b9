/*
 * Holds the soccer analysis payload that Gson fills from JSON. Each property takes the value under
 * its @SerializedName key, and a key missing from the response leaves that property null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.cynoria.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.cynoria.modules.match.business.matchcommon.model.TotalTeamMatchModel

/**
 * 足球-分析
 */
@Keep
class MatchSoccerDetailDataResp {

    /**
     * A missing history_battle key gives null, not an empty list, so callers must null-check
     * before iterating.
     */
    @SerializedName("history_battle")
    var historyBattle: MutableList<TeamBattleHistoryModel>? = null

    /**
     * 排名
     */
    @SerializedName("table_ranking")
    var tableRank: CommonMatchDataScoreRankModel? = null

    @SerializedName("table_info")
    var tableInfo: SummaryTableModel? = null

    @SerializedName("future_match")
    var futureMatch: TotalTeamMatchModel? = null

    @SerializedName("history_match")
    var hisMatch: TotalTeamMatchModel? = null

    @SerializedName("base_info")
    var mSoccerBaseInfo: MatchSoccerBaseInfo? = null
}
