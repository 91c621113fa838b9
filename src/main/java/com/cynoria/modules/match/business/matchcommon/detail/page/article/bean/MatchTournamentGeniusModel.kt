/*
 * Gson model of one standout user for a match, extending the base user model with article count,
 * article id, price, nickname, tag and two icon strings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.BaserUserModel

@Keep
class MatchTournamentGeniusModel : BaserUserModel() {
    /**
     * Count and price arrive as strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("article_count")
    var articleCount: String? = null
        private set

    @SerializedName("article_id")
    var articleId: String? = null
        private set

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("nick_name")
    var nickName: String? = null
        private set

    @SerializedName("user_tag")
    var userTag: String? = null
        private set

    @SerializedName("right_icon")
    var rightIcon: String? = null
        private set

    @SerializedName("bottom_icon")
    var bottomIcon: String? = null
        private set
}
