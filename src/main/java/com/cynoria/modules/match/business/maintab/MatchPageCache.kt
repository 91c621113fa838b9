/*
 * Gson-stored page state: league filter model, sport, time and a tournament filter string, saved
 * as JSON under the snake_case names below. @Keep keeps the field names intact for reflection.
 * getCacheTournament turns the bracketed tournament string back into a list.
 */
package com.cynoria.modules.match.business.maintab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

@Keep
class MatchPageCache {

    /** 缓存联赛 */
    @SerializedName (value = "cache_linear_filter")
    var cacheLinearFilter: MatchFilterListModel? = null
    /** 缓存运动 */
    @SerializedName (value = "cache_sport")
    var cacheSport: String? = null
    /** 缓存时间 */
    @SerializedName (value = "cache_time")
    var cacheTime: Long? = null
    /** 缓存杯赛 */
    @SerializedName (value = "cache_tournament_filter")
    var cacheTournamentFilter: String? = null

    /**
     * 获取杯赛缓存
     *
     */
    fun getCacheTournament(): List<String>? {
        if (cacheTournamentFilter.isNullOrEmpty()) {
            return null
        }
        // Needs more than two characters, so "[]" or shorter yields null; the text must also start
        // with [ and end with ].
        if (cacheTournamentFilter?.length ?: 0 > 2) {
            if (cacheTournamentFilter?.startsWith("[", true) == true) {
                if (cacheTournamentFilter?.endsWith("]", true) == true) {
                    // Strips the brackets and every space, then splits on commas: "[a, b]" becomes
                    // [a, b], while "[ ]" strips to empty and returns null.
                    val tournaments = cacheTournamentFilter?.substring(1, cacheTournamentFilter!!.length - 1)
                        ?.replace(" ","")
                    if (tournaments.isNullOrEmpty()) {
                        return null
                    } else {
                        return tournaments.split(",")
                    }
                }
            }
        }
        return null
    }
}
