/*
 * Turns a response that packs match and tournament data into delimited strings into typed model
 * lists. Gson fills the raw match_info, tournament_info and switchTime. tournamentList and
 * matchList are parsed lazily on first read and stored in their backing fields. Both parsers split
 * records on "!!" and fields on "^", then map fields by position. Building each match reads
 * tournamentList, so tournament parsing always runs first, and each match is linked to the
 * tournament whose id equals the match's second field.
 */
package com.cynoria.modules.match.business.basket.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.soccer.model.ScoreModel

@Keep
class MatchBasketListResponse {

    /**
     * match_info
     */
    @SerializedName("match_info")
    var match_info: String? = null

    /**
     * 赛事信息
     * abb^CAB^NBA^0^7^abb^#0668B6^16^1^0
     */
    @SerializedName("tournament_info")
    var tournament_info: String? = null

    /**
     * 切换时间
     */
    @SerializedName("switch_time")
    var switchTime: Long? = null

    /**
     * 赛事
     */
    var tournamentList: ArrayList<MatchBaseTournamentModel> = arrayListOf()
        get() {
            // An empty list counts as not yet parsed, so when tournament_info is null or yields no
            // records, every read runs getList again.
            return if (field.isNullOrEmpty()) {
                getList().also { field = it }
            } else field
        }

    /**
     * Records are separated by "!!" and fields by "^". Fields 0 to 8 are read by position, so each
     * non-empty record is expected to carry at least nine fields; field 9 (rank) may be absent.
     */
    private fun getList(): java.util.ArrayList<MatchBaseTournamentModel> {
        val tmpList = arrayListOf<MatchBaseTournamentModel>()
        //示例
        //"94375^加拿大U23大联盟^Canada U23 League^0^1^CAN U23L^#006C35^1^/uploads/images/league/02d5065a0435fb1b615412944f7efd30.png!!"
        tournament_info?.split("!!")?.let { list ->
            for (leagueInfo in list) {
                // Empty segments are skipped; a trailing "!!" leaves an empty last element, so
                // "a^...!!" produces one record, not two.
                if (leagueInfo.isNotEmpty()) {
                    val line = leagueInfo.split("^")
                    //获取数据
                    MatchBaseTournamentModel().apply {
                        tournamentId = line[0]
                        cnAlias = line[1]
                        enAlias = line[2]
                        level = line[3]
                        isHot = line[4]
                        abbr = line[5]
                        tournamentColor = line[6]
                        // A non-numeric reverse field becomes 0 rather than failing the record.
                        reverse = line[7].toIntOrNull() ?: 0
                        logo = CommonImageModel().apply {
                            url = line[8]
                        }
                        // Rank is optional: a nine-field record or a non-numeric tenth field both
                        // give 0.
                        rank = line.getOrNull(9)?.toIntOrNull() ?: 0
                        tmpList.add(this)
                    }
                }
            }
        }
        return tmpList
    }

    /**
     * 比赛列表
     */
    var matchList: ArrayList<MatchBasketModel> = arrayListOf()
        get() {
            // Same lazy caching as tournamentList. An empty result is not kept, so it is
            // recomputed on the next read.
            return if (field.isNullOrEmpty()) {
                basketInfo().also { field = it }
            } else field
        }

    /**
     * 比赛信息
     */
    fun basketInfo(): ArrayList<MatchBasketModel> {
        // Public and uncached. A direct call re-splits match_info and builds new model objects
        // each time, unlike reading matchList.
        val list = arrayListOf<MatchBasketModel>()
        //示例
        //"NDFCNVM4459779^8597^1700338626000^3^0 / 4^6^0^0^0^1^bo.271_eSports^272^1^0.5^1.87^0.5^1.87^0^0^"
        match_info?.split("!!")?.let { match ->
            for (matchInfo in match) {
                // As in getList, empty segments from a trailing "!!" are skipped.
                if (matchInfo.isNotEmpty()) {
                    val line = matchInfo.split("^")
                    // 下面最多读取到 line[61]
                    if (line.size >= 62) {
                        MatchBasketModel().apply {
                            homeInfo = CommonMatchTeamModel()
                            awayInfo = CommonMatchTeamModel()
                            //全场
                            allScore = ScoreModel()
                            //半场
                            halfScore = ScoreModel()
                            //常规时间
                            normalScore = ScoreModel()
                            //联赛
                            tournament = MatchBaseTournamentModel()
                            val partScoreModel1 = BasketPartScoreModel()
                            val partScoreModel2 = BasketPartScoreModel()
                            val partScoreModel3 = BasketPartScoreModel()
                            val partScoreModel4 = BasketPartScoreModel()
                            val partScoreModel5 = BasketPartScoreModel()
                            // partScores always holds five entries in period order, Period1 to
                            // Period4 then ot, whatever the field contents.
                            val partScoreModels = arrayListOf<BasketPartScoreModel>()
                            matchId = line[0]
                            tournamentId = line[1]
                            // Non-numeric text gives null rather than throwing, as with status and
                            // statusCode below.
                            startTime = line[2].toLongOrNull()
                            sportId = line[3]
                            timeRemaining = line[4]
                            timeRunning = line[5]
                            timeUpdate = line[6]
                            status = line[7].toIntOrNull()
                            statusCode = line[8].toIntOrNull()
                            extra = line[9]
                            homeInfo?.teamId = line[10]
                            homeInfo?.cnAlias = line[11]
                            homeInfo?.enAlias = line[12]
                            awayInfo?.teamId = line[13]
                            awayInfo?.cnAlias = line[14]
                            awayInfo?.enAlias = line[15]
                            // Home scores sit at 16 to 18 and away scores at 19 to 21, each
                            // ordered half, normal, all. So halfScore takes team1 from line[16]
                            // and team2 from line[19].
                            halfScore?.team1 = line[16].toIntOrNull()
                            normalScore?.team1 = line[17].toIntOrNull()
                            allScore?.team1 = line[18].toIntOrNull()
                            halfScore?.team2 = line[19].toIntOrNull()
                            normalScore?.team2 = line[20].toIntOrNull()
                            allScore?.team2 = line[21].toIntOrNull()
                            // Period scores are kept as unparsed strings. Home period k is at 21+k
                            // and away period k is at 26+k. For example, Period3 reads home from
                            // line[24] and away from line[29], and overtime reads line[26] and
                            // line[31].
                            partScoreModel1.type = BasketPartScoreModel.PART_1
                            partScoreModel1.team1 = line[22]
                            partScoreModel1.team2 = line[27]
                            partScoreModels.add(partScoreModel1)
                            partScoreModel2.type = BasketPartScoreModel.PART_2
                            partScoreModel2.team1 = line[23]
                            partScoreModel2.team2 = line[28]
                            partScoreModels.add(partScoreModel2)
                            partScoreModel3.type = BasketPartScoreModel.PART_3
                            partScoreModel3.team1 = line[24]
                            partScoreModel3.team2 = line[29]
                            partScoreModels.add(partScoreModel3)
                            partScoreModel4.type = BasketPartScoreModel.PART_4
                            partScoreModel4.team1 = line[25]
                            partScoreModel4.team2 = line[30]
                            partScoreModels.add(partScoreModel4)
                            partScoreModel5.type = BasketPartScoreModel.PART_OT
                            partScoreModel5.team1 = line[26]
                            partScoreModel5.team2 = line[31]
                            partScoreModels.add(partScoreModel5)
                            this.partScores = partScoreModels
                            // Fields from here to line[61] are copied as raw strings, apart from
                            // collect.
                            this.color_no = line[32]
                            this.is_color_match = line[33]
                            this.hasAnim = line[34]
                            this.isVideo = line[35]
                            this.articleNum = line[36]
                            //欧赔
                            this.isOPECLocked = line[37]
                            // Opening odds come from 38 to 40 and current odds from 41 to 43, each
                            // in win, flat, negative order. The handicap and over/under groups
                            // below follow the same layout.
                            this.firstEuropeanLossWin = line[38]
                            this.firstEuropeanLossFlat = line[39]
                            this.firstEuropeanLossNegative = line[40]
                            this.immediateEuropeanLossWin = line[41]
                            this.immediateEuropeanLossFlat = line[42]
                            this.immediateEuropeanLossNegative = line[43]
                            //亚盘
                            this.isAreaLocked = line[44]
                            this.firstAreaLossWin = line[45]
                            this.firstAreaLossFlat = line[46]
                            this.firstAreaLossNegative = line[47]
                            this.immediateAreaLossWin = line[48]
                            this.immediateAreaLossFlat = line[49]
                            this.immediateAreaLossNegative = line[50]
                            //大小球
                            is_big_small_locked = line[51]
                            first_ball_big = line[52]
                            first_ball_flat = line[53]
                            first_ball_small = line[54]
                            immediateBallBig = line[55]
                            immediateBallFlat = line[56]
                            immediateBallSmall = line[57]

                            // A missing or non-numeric collect flag becomes 0.
                            this.collect = line[58].toIntOrNull() ?: 0

                            homeTeamRank = line[59]
                            awayTeamRank = line[60]
                            informationCount = line[61]

                            //联赛信息
                            tournamentList.forEachIndexed { index, matchBaseTournamentModel ->
                                if (matchBaseTournamentModel.tournamentId == line[1]) {
                                    tournament = matchBaseTournamentModel
                                    return@forEachIndexed
                                }
                            }
                            // The record is only added after every field is assigned, so partly
                            // built matches never reach the list.
                            list.add(this)
                        }

                    }

                }
            }
        }

        // Empty when match_info is null, or when no record has at least 62 fields.
        return list
    }
}
