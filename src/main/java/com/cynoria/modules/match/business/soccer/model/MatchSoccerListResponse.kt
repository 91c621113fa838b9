/*
 * Turns a soccer list response, whose tournaments and matches arrive as delimited strings, into
 * typed models: records are separated by "!!" and fields within a record by "^". tournamentList
 * and matchList build their lists on first read and keep the result once it is non-empty.
 * getListInfo reads tournamentList to attach each match's tournament by id, so tournament_info
 * must be filled before matches are parsed, or every match keeps a blank tournament model.
 * switchTime never reads as null: it falls back to the current time.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.DateUtils
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * 足球列表
 */
@Keep
class MatchSoccerListResponse {


    /**
     * When no value was set, each read returns the clock at that moment, so two reads can differ.
     * Once a value is assigned, that fixed value is returned.
     */
    @SerializedName("switch_time")
    var switchTime: Long? = null
        get() = if (field == null) DateUtils.currentTimeSeconds() else field


    @SerializedName("server_time")
    var server_time: Long? = null


    /**
     * 联赛信息
     */
    @SerializedName("tournament_info")
    var tournament_info: String? = null

    /**
     * 联赛信息
     */
    var tournamentList = ArrayList<MatchBaseTournamentModel>()
        get() {
            // An empty list is never cached. With tournament_info null or blank, every read parses
            // again and returns empty. An empty list assigned from outside is also replaced on the
            // next read.
            if (field.isEmpty()) {
                field = this.list
            }

            return field
        }

    /**
     * Rebuilt from tournament_info on every read; each "!!"-separated record is split on "^" and
     * needs at least 9 fields, or indexing throws. Field 7 must be an integer, since toInt()
     * throws on anything else, while a missing or non-numeric field 9 falls back to rank 0.
     */
    private val list: ArrayList<MatchBaseTournamentModel>
        get() {
            val tourList = ArrayList<MatchBaseTournamentModel>()
            val tourSplits = tournament_info?.split("!!")
            if (tourSplits != null) {
                for (tourSplit in tourSplits) {
                    // Splitting leaves empty pieces around stray separators, e.g. "a!!b!!" gives
                    // ["a", "b", ""], so the trailing empty piece is skipped here rather than
                    // failing on index 1.
                    if (tourSplit.isNotEmpty()) {
                        val tourModels = tourSplit.split("^")
                        val tourModel = MatchBaseTournamentModel()
                        tourModel.tournamentId = tourModels[0]
                        tourModel.cnAlias = tourModels[1]
                        tourModel.enAlias = tourModels[2]
                        tourModel.level = tourModels[3]
                        tourModel.isHot = tourModels[4]
                        tourModel.abbr = tourModels[5]
                        tourModel.tournamentColor = tourModels[6]
                        tourModel.reverse = tourModels[7].toInt()
                        // Only the url of the new image model is filled from field 8.
                        tourModel.logo = CommonImageModel().apply { url = tourModels[8] }
                        tourModel.rank = tourModels.getOrNull(9)?.toIntOrNull() ?: 0
                        tourList.add(tourModel)
                    }
                }
            }
            return tourList
        }


    /**
     * 赛事
     */
    @SerializedName("match_info")
    var match_info: String? = null

    /**
     * 赛事
     */
    var matchList = ArrayList<MatchSoccerModel>()
        get() {
            // The same cache rule as tournamentList applies: only a non-empty result is kept, and
            // a non-empty list assigned from outside is returned as is, without parsing
            // match_info.
            if (field.isEmpty()) {
                field = getListInfo()
            }
            return field
        }

    /**
     * Each call parses match_info again, whatever matchList holds. Every non-empty record needs at
     * least 67 "^" fields (indices 0 to 66), or indexing throws. Numeric fields use toIntOrNull or
     * toLongOrNull, so a malformed number becomes null instead of throwing. Text fields are copied
     * unchanged.
     */
    fun getListInfo(): ArrayList<MatchSoccerModel> {
        val list = ArrayList<MatchSoccerModel>()
        val detailSplits = match_info?.split("!!")
        if (detailSplits != null) {
            for (detailSplit in detailSplits) {
                if (detailSplit.isNotEmpty()) {
                    val detailModels = detailSplit.split("^")
                    val model = MatchSoccerModel()
                    //球队
                    model.homeInfo = CommonMatchTeamModel()
                    model.awayInfo = CommonMatchTeamModel()

                    //分数
                    model.halfScore = ScoreModel()
                    model.allScore = ScoreModel()
                    model.normalScore = ScoreModel()

                    //卡牌
                    model.yellowCard = SoccerCardModel()
                    model.redCard = SoccerCardModel()
                    model.cornerScore = ScoreModel()

                    //联赛
                    model.tournament = MatchBaseTournamentModel()

                    model.matchId = detailModels[0]
                    model.tournamentId = detailModels[1]
                    // The raw start time is kept as parsed. A value that is not a number leaves
                    // startTime null, which later makes the paused-clock branch of
                    // genTimeTickValue return null.
                    model.startTime = detailModels[2].toLongOrNull()
                    model.sportId = detailModels[3]
                    model.timePlayed = detailModels[4]
                    model.timeRunning = detailModels[5]
                    model.timeUpdate = detailModels[6]
                    model.status = detailModels[7].toIntOrNull()
                    model.statusCode = detailModels[8].toIntOrNull()
                    model.extra = detailModels[9]
                    model.homeInfo?.teamId = detailModels[10]
                    model.homeInfo?.cnAlias = detailModels[11]
                    model.homeInfo?.enAlias = detailModels[12]
                    model.awayInfo?.teamId = detailModels[13]
                    model.awayInfo?.cnAlias = detailModels[14]
                    model.awayInfo?.enAlias = detailModels[15]
                    // Score fields come grouped by side: indices 16 to 18 hold the home half,
                    // normal and all scores, and 19 to 21 hold the same three for the away side.
                    model.halfScore?.team1 = detailModels[16].toIntOrNull()
                    model.normalScore?.team1 = detailModels[17].toIntOrNull()
                    model.allScore?.team1 = detailModels[18].toIntOrNull()
                    model.halfScore?.team2 = detailModels[19].toIntOrNull()
                    model.normalScore?.team2 = detailModels[20].toIntOrNull()
                    model.allScore?.team2 = detailModels[21].toIntOrNull()
                    model.cornerScore?.team1 = detailModels[22].toIntOrNull()
                    model.cornerScore?.team2 = detailModels[23].toIntOrNull()
                    // Card counts stay as raw strings, unlike the integer scores above.
                    model.yellowCard?.team1 = detailModels[24]
                    model.yellowCard?.team2 = detailModels[25]
                    model.redCard?.team1 = detailModels[26]
                    model.redCard?.team2 = detailModels[27]
                    model.homeEasyGoal = detailModels[28]
                    model.awayEasyGoal = detailModels[29]
                    model.color_no = detailModels[30]
                    model.is_color_match = detailModels[31]
                    model.is_north_match = detailModels[32]
                    model.is_zc_match = detailModels[33]
                    model.isAnim = detailModels[34]
                    model.isVideo = detailModels[35]
                    model.articleNum = detailModels[36]
                    model.isOPECLocked = detailModels[37]
                    model.firstEuropeanLossWin = detailModels[38]
                    model.firstEuropeanLossFlat = detailModels[39]
                    model.firstEuropeanLossNegative = detailModels[40]
                    model.immediateEuropeanLossWin = detailModels[41]
                    model.immediateEuropeanLossFlat = detailModels[42]
                    model.immediateEuropeanLossNegative = detailModels[43]
                    model.isAreaLocked = detailModels[44]
                    model.firstAreaLossWin = detailModels[45]
                    model.firstAreaLossFlat = detailModels[46]
                    model.firstAreaLossNegative = detailModels[47]
                    model.immediateAreaLossWin = detailModels[48]
                    model.immediateAreaLossFlat = detailModels[49]
                    model.immediateAreaLossNegative = detailModels[50]
                    model.is_big_small_locked = detailModels[51]
                    model.first_ball_big = detailModels[52]
                    model.first_ball_flat = detailModels[53]
                    model.first_ball_small = detailModels[54]
                    model.immediateBallBig = detailModels[55]
                    model.immediateBallFlat = detailModels[56]
                    model.immediateBallSmall = detailModels[57]
                    model.isCollect = detailModels[58].toIntOrNull()
                    model.homeTeamRank = detailModels[59]
                    model.awayTeamRank = detailModels[60]
                    model.isSingleMatch = detailModels[61]
                    model.northNo = detailModels[62]
                    model.soccerColorNo = detailModels[63]
                    model.informationCount = detailModels[64]
                    model.cnAreaPan = detailModels[65]
                    model.jieShou = detailModels[66]

                    // The scan has no break, so if two tournaments share an id the later one wins.
                    // With no match, the blank model set earlier stays in place. Reading
                    // tournamentList here may trigger its own parse.
                    val tourList = this.tournamentList
                    for (i in 0 until tourList.size) {
                        if (tourList[i].tournamentId == detailModels[1]) {
                            model.tournament = tourList[i]
                        }
                    }

                    // This list is the local result declared at the top of the method, which
                    // shadows the private list property.
                    list.add(model)
                }
            }
        }
        return list
    }

}
