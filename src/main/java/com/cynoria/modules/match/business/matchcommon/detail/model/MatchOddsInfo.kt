/*
 * Holds one book's odds record for a match as read by Gson: ids, display times, values, a detail
 * URL and a list of MatchOddsFields. checkValid filters out records whose type id or book id is
 * blank.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchOddsInfo {
    @SerializedName("show_created_time")
    var createTime: String? = null

    @SerializedName("show_updated_time")
    var updateTime: String? = null

    @SerializedName("book_id")
    var bookId: String? = null

    @SerializedName("book_name")
    var bookName: String? = null

    @SerializedName("odds_id")
    var oddsId: String? = null

    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("ovalue")
    var ovalue: String? = null

    @SerializedName("ovalue0")
    var ovalue0: String? = null

    @SerializedName("detail_url")
    var detailUrl: String? = null

    @SerializedName("book_sort")
    var bookSort: String? = null

    @SerializedName("fields")
    var fields: MutableList<MatchOddsFields>? = null

    /**
     * Returns this when typeId and bookId are both non-blank and null otherwise, so callers can
     * chain it with ?. or mapNotNull; for example, a bookId of " " yields null.
     */
    fun checkValid(): MatchOddsInfo? {
        if (typeId.isNullOrBlank()) {
            return null
        }
        if (bookId.isNullOrBlank()) {
            return null
        }
        return this
    }
}
