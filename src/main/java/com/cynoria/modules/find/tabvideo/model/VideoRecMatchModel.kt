/*
 * Gson model of one entry in the video lists: article, count, related matches, tags and user info,
 * all nullable.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoRecMatchModel(
        @SerializedName("article")
        val article: Article? = null,
        @SerializedName("count")
        val count: String? = null,
        @SerializedName("match_rels")
        val match_rels: List<MatchRel>? = null,
        @SerializedName("tags")
        val tags: Tags? = null,
        @SerializedName("user_info")
        val user_info: UserInfo? = null
)
