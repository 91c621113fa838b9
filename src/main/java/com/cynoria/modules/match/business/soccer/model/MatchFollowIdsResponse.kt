/*
 * Gson response holding followed match IDs, null when "match_id" is absent.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class MatchFollowIdsResponse {
    @SerializedName("match_id")
    val matchIds: MutableList<String>? = null
}
