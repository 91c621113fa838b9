/*
 * Gson model of a video item; @Keep stops code shrinking from renaming or removing it. Two
 * instances are equal when their videoId values match, including when both are null, and hashCode
 * depends on videoId alone so it stays consistent with equals.
 */
package com.cynoria.modules.home.business.video.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonVideoModel {

    @SerializedName("cover_url")
    var coverUrl: String? = null // 视频封面图

    @SerializedName("article_id")
    var articleId: String? = null // 文章id

    @SerializedName("video_id")
    var videoId: String? = null // 文章视频id

    @SerializedName("article_url")
    var articleUrl: String? = null // 文章地址

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CommonVideoModel) {
            return false
        } else {
            if (videoId != other.videoId) {
                return false
            }
            return true
        }
    }

    override fun hashCode(): Int {
        return videoId?.hashCode() ?: 0
    }

}
