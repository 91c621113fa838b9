package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Schedule and history lists arrive as packed strings and are decoded on each getter call.
 */
@Keep
class NativeDataMatchScheduleResp {

    @SerializedName("away_future_match")
    val away_future_match: String? = null

    @SerializedName("away_history_match")
    val away_history_match: String? = null

    @SerializedName("history_battle")
    val history_battle: String? = null

    @SerializedName("home_future_match")
    val home_future_match: String? = null

    @SerializedName("home_history_match")
    val home_history_match: String? = null


    // Matches are separated by "!!", fields within a match by "^"
    private fun parseNative(data: String?):List<NativeMatchModel>{
        // A new list is built per call, so callers may modify it freely.
        val result = mutableListOf<NativeMatchModel>()
        if (data.isNullOrEmpty()){
            return result
        }
        // Empty chunks from leading, trailing or doubled "!!" separators are dropped here.
        val temp = mutableListOf<String>()
        data.split("!!").let {
            it.forEach {i->
                if (i.isNotEmpty()){
                    temp.add(i)
                }
            }
        }

        temp.forEach {
            // Each record needs at least 22 fields, otherwise indexing throws
            // IndexOutOfBoundsException.
            val split = it.split("^")
            val nativeModel = NativeMatchModel()
            nativeModel.setMatchId(split[0])
            // Numeric fields that do not parse become null instead of failing the whole record.
            nativeModel.setMatchTime(split[1].toLongOrNull())
            nativeModel.setSportId(split[2])
            nativeModel.setMainStatue(split[3])
            nativeModel.setChildStatue(split[4])
            nativeModel.setHomeTeamId(split[5])
            nativeModel.setHomeTeamName(split[6])
            nativeModel.setAwayTeamId(split[7])
            nativeModel.setAwayTeamName(split[8])
            nativeModel.setHomeHalfScore(split[9].toIntOrNull())
            nativeModel.setHomeStandardScore(split[10].toIntOrNull())
            nativeModel.setHomeScore(split[11].toIntOrNull())
            nativeModel.setAwayHalfScore(split[12].toIntOrNull())
            nativeModel.setAwayStandardScore(split[13].toIntOrNull())
            nativeModel.setAwayScore(split[14].toIntOrNull())
            nativeModel.setTournamentId(split[15])
            nativeModel.setTournamentName(split[16])
            nativeModel.setReverse(split[17].toIntOrNull())
            nativeModel.setAsPan(split[18])
            nativeModel.setAsResult(split[19])
            nativeModel.setTlPan(split[20])
            nativeModel.setTlResult(split[21])
            // Corner fields are optional; when present, indexes 22 to 24 are all required, so
            // exactly 23 fields would still throw.
            if (split.size>22){
                nativeModel.setHomeCorner(split[22])
                nativeModel.setAwayCorner(split[23])
                nativeModel.setTotalCorner(split[24])
            }
            result.add(nativeModel)
        }
        return result

    }

    /**
     * Returns an empty list when the source string is null or empty.
     */
    fun getHomeHistoryMatch():List<NativeMatchModel>{
        return parseNative(home_history_match)
    }

    fun getAwayHistoryMatch():List<NativeMatchModel>{
        return parseNative(away_history_match)
    }

    fun getHistoryBattle():List<NativeMatchModel>{
        return parseNative(history_battle)
    }

    fun getHomeFutureMatch():List<NativeMatchModel>{
        return parseNative(home_future_match)
    }

    fun getAwayFutureMatch():List<NativeMatchModel>{
        return parseNative(away_future_match)
    }


}
