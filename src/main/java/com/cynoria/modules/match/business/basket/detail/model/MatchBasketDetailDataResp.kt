/*
 * Gson response for the basketball detail data view. It groups base info, table info and ranking,
 * the future and history match groups, and the head-to-head battle history. Every field is
 * nullable and publicly settable, and the battle list may itself hold null entries.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchDataScoreRankModel
import com.cynoria.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.cynoria.modules.match.business.matchcommon.model.TotalTeamMatchModel

@Keep
class MatchBasketDetailDataResp {

    @SerializedName("future_match")
    var futureMatch: TotalTeamMatchModel? = null

    @SerializedName("history_match")
    var hisMatch: TotalTeamMatchModel? = null

    @SerializedName("history_battle")
    var historyBattle: List<TeamBattleHistoryModel?>? = null

    /**
     * Base info is a MatchBasketBaseInfo, so checkState and the other helpers can be called on it
     * once it is parsed.
     */
    @SerializedName("base_info")
    var mBasketBaseInfo: MatchBasketBaseInfo? = null

    @SerializedName("table_info")
    var tableInfo: SummaryTableModel? = null

    @SerializedName("table_ranking")
    var tableRank: CommonMatchDataScoreRankModel? = null
}
