/*
 * Gson-mapped tournament that adds ranking fields and its match list to the common tournament
 * model and defines identity and sort order. Equality and hash use tournamentId alone. compareTo
 * tries rank, level, abbreviation and then the hash of tournamentId, taking the first that tells
 * the two apart. Each local helper returns 1 for "this first", 2 for "this after" and null for no
 * decision. A full tie throws in debug builds and returns 0 otherwise.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.businesscommon.model.CommonImageModel
import java.io.Serializable

@Keep
open class MatchBaseTournamentModel : CommonMatchTournamentModel(), Comparable<MatchBaseTournamentModel>, Serializable {
    @SerializedName("rank")
    var rank: Int? = null

    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("match_list")
    var match_list: ArrayList<CommonMatchModel>? = null

    @SerializedName("level")
    var level: String? = null //赛事级别

    @SerializedName("abbr")
    var abbr: String? = null

    @SerializedName("is_hot")
    var isHot: String? = null //推荐 1 推荐, 0 非推荐

    @SerializedName("logo")
    var logo: CommonImageModel? = null //赛事logo信息

    @SerializedName("tournament_color")
    var tournamentColor: String? = null //赛事颜色

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchBaseTournamentModel) return false

        return tournamentId == other.tournamentId
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return tournamentId.hashCode()
    }

    /**
     * 打印用
     */
    override fun toString(): String {
        return "MatchBaseTournamentModel(rank=$rank, tournamentId=$tournamentId,name:$cnAlias, abbr=$abbr), match:$match_list"
    }

    fun isHotTournament(): Boolean{
        // Only the exact string "1" counts as hot.
        return "1" == isHot
    }

    override fun compareTo(other: MatchBaseTournamentModel): Int {

        // A shared tournamentId returns 0 before any key is compared.
        if(this == other){
            return 0
        }
        //1 表示当前赛事排在前面，2 表示排在后面，null 表示无法区分
        fun rankCompare(): Int? {
            // Gives no order when either rank is null; a higher rank sorts first.
            val leftRank = rank ?: return null
            // Ranks 5 and 3 give 1, so the rank-5 tournament comes first.
            val rightRank = other.rank ?: return null
            return when {
                leftRank == rightRank -> null
                leftRank < rightRank -> 2
                leftRank > rightRank -> 1
                else -> null
            }
        }

        //针对level级别进行比较
        fun levelRankCompare(): Int?{
            val leftLevel = level
            val rightLevel = other.level
            return when {
                // A missing level sorts ahead of a present one; two present levels put the smaller
                // number first.
                leftLevel == null && rightLevel == null -> null
                leftLevel != null && rightLevel == null -> 2
                leftLevel == null && rightLevel != null -> 1
                leftLevel == rightLevel -> null
                // Levels go through toInt, so a non-numeric level throws NumberFormatException;
                // "01" and "1" differ as strings but tie as numbers and give 2.
                leftLevel!!.toInt()>= rightLevel!!.toInt() -> 2
                leftLevel.toInt()< rightLevel.toInt() -> 1
                else -> null
            }
        }

        //缩写的字母和数字的字符排序
        fun abbrCompare(): Int?{
            // A null abbreviation counts as empty and so sorts before any non-empty one.
            val leftAbbr = abbr ?: ""
            val rightAbbr = other.abbr ?: ""
            val leftLength = leftAbbr.length
            val rightLength = rightAbbr.length
            // The first differing character decides by char code; if one is a prefix of the other,
            // the shorter comes first, e.g. "AB" before "ABC".
            for (i in 0 until leftLength.coerceAtLeast(rightLength)){
                if(i < leftLength && i < rightLength){
                    val leftC = leftAbbr[i]
                    val rightC = rightAbbr[i]
                    if(leftC < rightC){
                        return 1
                    }else if(leftC > rightC){
                        return 2
                    }
                } else{
                    break
                }
            }
            return when {
                leftLength > rightLength -> 2
                leftLength < rightLength -> 1
                else -> null
            }

        }
        var r = rankCompare()?: levelRankCompare() ?: abbrCompare()

        fun tournamentIdCompare(): Int?{
            val leftTournamentId = tournamentId ?: ""
            val rightTournamentId = other.tournamentId ?: ""
            return when {
                // Different ids whose hashes collide still tie here.
                leftTournamentId.hashCode() == rightTournamentId.hashCode() -> null
                leftTournamentId.hashCode()< rightTournamentId.hashCode() -> 1
                leftTournamentId.hashCode() > rightTournamentId.hashCode() -> 2
                else -> null
            }

        }
        r = r?: tournamentIdCompare()

        if(r == null){
            if(BuildInfoState.isDebug()) {
                // Debug builds throw on a full tie; release builds treat it as equal.
                throw IllegalStateException("$this $other 联赛信息有问题")
            }
            return 0
        }

        // Maps the helper codes to Comparable's sign: 1 becomes -1, so this sorts earlier.
        return if(r == 1) -1 else 1
    }

}
