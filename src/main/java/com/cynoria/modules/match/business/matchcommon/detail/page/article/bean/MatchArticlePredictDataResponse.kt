/*
 * Gson model of the vote-data reply: one tally bean for each of three odds markets, plus a ranking
 * link and help text, all read-only to Kotlin callers.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchArticlePredictDataResponse {
    /**
     * 胜平负
     */
    @SerializedName("eu_odds")
    var euOdds: MatchArticlePredictDataBean? = null
        private set

    /**
     * 受让盘
     */
    @SerializedName("as_odds")
    var asOdds: MatchArticlePredictDataBean? = null
        private set

    /**
     * 大小球
     */
    @SerializedName("tl_odds")
    var tlOdds: MatchArticlePredictDataBean? = null
        private set

    /**
     * Both strings stay null when the reply omits them.
     */
    @SerializedName("vote_ranking_url")
    var voteRankingUrl: String? = null
        private set

    @SerializedName("help_info")
    var helpInfo: String? = null
        private set
}
