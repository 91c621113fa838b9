/*
 * Bundles one JSON object's match, rels and tournament parts; any part whose key is absent stays
 * null.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchRel(
    @SerializedName("match")
    val match: Match?=null,
    @SerializedName("rels")
    val rels: Rels?=null,
    @SerializedName("tournament")
    val tournament: Tournament?=null
)
