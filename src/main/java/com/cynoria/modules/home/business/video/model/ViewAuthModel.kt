/*
 * Gson model of the play-auth response; the controller reads playAuth and videoId from it to build
 * the player's VidAuth source.
 */
package com.cynoria.modules.home.business.video.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ViewAuthModel {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("cover_url")
    var coverUrl: String? = null

    @SerializedName("play_auth")
    var playAuth: String? = null

    @SerializedName("video_id")
    var videoId: String? = null

}
