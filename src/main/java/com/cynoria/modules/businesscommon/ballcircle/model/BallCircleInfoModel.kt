/*
 * Gson model of a ball circle whose id and image also parse from the alternate keys ball_circle_id
 * and img_url. genCounts turns the string user and topic counts into one display line.
 */
package com.cynoria.modules.businesscommon.ballcircle.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
open class BallCircleInfoModel {

    @SerializedName(value = "id", alternate = ["ball_circle_id"])
    var id: String? = null


    @SerializedName("name")
    var name: String? = null

    @SerializedName("topic_num")
    var topicNum: String? = null

    @SerializedName("user_num")
    var userNum: String? = null

    @SerializedName("feature_des")
    var featureDes: String? = null

    @SerializedName(value = "image", alternate = ["img_url"])
    var image: CommonImageModel? = null

    var parsedCountStr: String? = null

    /**
     * Builds a line such as "<users>浏览  <topics>帖子". Each part is skipped when formatCount yields
     * null, so the result may be empty but is never null.
     */
    fun genCounts(): CharSequence? {
        val countText = StringBuilder()
        with(TextFormatter.instance) {
            with(StringUtils) {
                formatCount(userNum.parseIntOrNull())?.let {
                    countText.apply {
                        append(it)
                        // The two trailing spaces separate the view count from the post count.
                        append("浏览")
                        append("  ")
                    }
                }
                formatCount(topicNum.parseIntOrNull())?.let {
                    countText.apply {
                        append(it)
                        append("帖子")
                    }
                }
            }
        }
        return countText.toString()
    }

}
