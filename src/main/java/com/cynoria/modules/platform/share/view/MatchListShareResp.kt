/*
 * Gson model for a match list share response, holding an optional jump_url.
 */
package com.cynoria.modules.platform.share.view

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class MatchListShareResp {
    @SerializedName("jump_url")
    val jump_url: String? = null
}
