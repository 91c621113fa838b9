/*
 * Holds one soccer tournament parsed by Gson. Equality and hashing depend only on tournamentId.
 * compareTo orders by abbreviation, then by length, then by the hash of tournamentId. A pair it
 * cannot separate throws in debug builds and compares as 0 otherwise. Both name getters turn a
 * null or empty value into a placeholder.
 */
package com.cynoria.modules.match.business.soccer.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

@Keep
class MatchSoccerTournamentModel : Comparable<MatchSoccerTournamentModel> {

    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("level")
    var level: String? = null

    // 是否倒序
    @SerializedName("reverse")
    var reverse: Int? = null

    // 中文名
    @SerializedName("tournament_name_cn")
    var cnAlias: String? = null
        get() {
            // A null or empty stored name reads back as the placeholder, so neither name getter
            // returns null or an empty string.
            if (TextUtils.isEmpty(field)) return "暂无"
            return field
        }

    // 英文名称
    @SerializedName("tournament_name_en")
    var enAlias: String? = null
        get() {
            if (TextUtils.isEmpty(field)) return "暂无"
            return field
        }

    // 1 表示热门
    @SerializedName("is_hot")
    var isHot: String? = null

    @SerializedName("abbr")
    var abbr: String? = null

    /**
     * Equality rests on tournamentId alone, and two null ids count as equal; this matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchSoccerTournamentModel) return false

        if (tournamentId != other.tournamentId) return false

        return true
    }

    override fun hashCode(): Int {
        return tournamentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MatchSoccerTournamentModel(tournamentId=$tournamentId,name:${cnAlias}, abbr=$abbr)"
    }

    /**
     * Only the exact string "1" counts as hot; null or any other text gives false.
     */
    fun isHot(): Boolean {
        return "1" == isHot
    }

    fun needReverse(): Boolean {
        return reverse != null && reverse == 1
    }

    /**
     * Equal ids return 0 at once. Otherwise result 1 means this sorts first and 2 means it sorts
     * after. For example, "AB" against "AC" stops at 'B' < 'C', sets 1 and returns -1.
     */
    override fun compareTo(other: MatchSoccerTournamentModel): Int {
        if (this == other) return 0

        val abbr1 = abbr ?: ""
        val abbr2 = other.abbr ?: ""
        val minLength = abbr1.length.coerceAtMost(abbr2.length)
        // 1：当前排在前面，2：当前排在后面，-1：未区分
        var result: Int = -1

        // 逐个字符比较缩写
        var index = 0
        while (result == -1 && index < minLength) {
            val char1 = abbr1[index]
            val char2 = abbr2[index]
            if (char1 < char2) {
                result = 1
            } else if (char1 > char2) {
                result = 2
            }
            index++
        }

        // 若都相等，再根据长度和赛事 id 区分
        if (result == -1) {
            // When one abbreviation is a prefix of the other, the shorter sorts first, so "EP"
            // comes before "EPL". Equal lengths fall back to the smaller tournamentId hash, and
            // equal hashes leave result at -1.
            result = if (abbr1.length >= abbr2.length) {
                if (abbr1.length > abbr2.length) 2 else {
                    val tour1 = tournamentId ?: ""
                    val tour2 = other.tournamentId ?: ""
                    if (tour1.hashCode() >= tour2.hashCode()) if (tour1.hashCode() <= tour2.hashCode()) result else 2 else 1
                }
            } else {
                1
            }
        }

        if (result == -1) {
            val msg = "$this $other 联赛信息有问题"
            if (BuildInfoState.isDebug()) {
                error(msg)
            } else {
                return 0
            }
        }
        return if (result == 1) -1 else 1
    }
}
