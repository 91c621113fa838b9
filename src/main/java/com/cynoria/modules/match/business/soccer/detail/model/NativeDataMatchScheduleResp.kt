/*
 * Stores five match lists as packed strings from the server and turns each into NativeMatchModel
 * objects on request. Every public getter passes its own field to parseNative, which splits the
 * text and builds a new list on each call. Nothing is cached, so repeated calls parse again, and a
 * null or empty field yields an empty list rather than null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
        val result = mutableListOf<NativeMatchModel>()
        if (data.isNullOrEmpty()){
            return result
        }
        // Empty segments, such as those left by a leading, trailing or doubled "!!", are dropped
        // here so they never become matches.
        val temp = mutableListOf<String>()
        data.split("!!").let {
            it.forEach {i->
                if (i.isNotEmpty()){
                    temp.add(i)
                }
            }
        }

        temp.forEach {
            // Each record needs at least 22 fields (indexes 0 to 21), or the fixed reads below
            // throw IndexOutOfBoundsException; for example "1^2^3" fails at split[3]. Fields past
            // index 24 are ignored.
            val split = it.split("^")
            val nativeModel = NativeMatchModel()
            nativeModel.matchId = split[0]
            // The numeric fields use toLongOrNull and toIntOrNull, so a blank or non-numeric value
            // becomes null instead of throwing.
            nativeModel.matchTime = split[1].toLongOrNull()
            nativeModel.sportId = split[2]
            nativeModel.mainStatue = split[3]
            nativeModel.childStatue = split[4]
            nativeModel.homeTeamId = split[5]
            nativeModel.homeTeamName = split[6]
            nativeModel.awayTeamId = split[7]
            nativeModel.awayTeamName = split[8]
            nativeModel.homeHalfScore = split[9].toIntOrNull()
            nativeModel.homeStandardScore = split[10].toIntOrNull()
            nativeModel.homeScore = split[11].toIntOrNull()
            nativeModel.awayHalfScore = split[12].toIntOrNull()
            nativeModel.awayStandardScore = split[13].toIntOrNull()
            nativeModel.awayScore = split[14].toIntOrNull()
            nativeModel.tournamentId = split[15]
            nativeModel.tournamentName = split[16]
            nativeModel.reverse = split[17].toIntOrNull()
            nativeModel.asPan = split[18]
            nativeModel.asResult = split[19]
            nativeModel.tlPan = split[20]
            nativeModel.tlResult = split[21]
            // Corner fields are optional; they are read only when indexes 22 to 24 are all
            // present.
            if (split.size>24){
                nativeModel.homeCorner = split[22]
                nativeModel.awayCorner = split[23]
                nativeModel.totalCorner = split[24]
            }
            // Records are added in the order they appear in the string, so the list keeps the
            // server's order.
            result.add(nativeModel)
        }
        return result

    }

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
