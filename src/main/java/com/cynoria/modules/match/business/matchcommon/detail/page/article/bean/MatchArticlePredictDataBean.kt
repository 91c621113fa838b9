/*
 * Gson model of one prediction market: vote tallies for its three outcomes, plus an odds value,
 * play type, predicted result and an enable flag.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchArticlePredictDataBean {
    /**
     * 胜
     */
    @SerializedName("left_num")
    var leftNum: Int? = null

    /**
     * 平
     */
    @SerializedName("middle_num")
    var middleNum: Int? = null

    /**
     * 负
     */
    @SerializedName("right_num")
    var rightNum: Int? = null

    /**
     * Private setters make these read-only to Kotlin callers, while Gson still fills them by
     * writing the backing fields directly.
     */
    @SerializedName("ovalue")
    var ovalue: Float? = null
        private set

    @SerializedName("play_type")
    var playType: Int? = null
        private set

    @SerializedName("predict_result")
    var predictResult: Int? = null

    /**
     * 0:不支持 1:支持
     */
    @SerializedName("enable")
    var enable: Int? = null
}
