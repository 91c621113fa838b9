/*
 * Gson model of a ball circle with image, id, name, and a subtitle taken from the title or the
 * topic count.
 */
package com.cynoria.modules.discovery.business.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class DiscoveryPageBallCircleModel {
    @SerializedName("image")
    var image: CommonImageModel? = null

    @SerializedName("ball_circle_id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("topic_num")
    var topicNum: String? = null

    private var parsedSubtitle: String? = null

    /**
     * The first result is cached in parsedSubtitle, so later changes to title or topicNum are not
     * seen. A non-empty title wins; otherwise topicNum, or 0 when null, is followed by 帖子, e.g.
     * "12" gives "12帖子".
     */
    fun genSubtitle(): String? {
        if (this.parsedSubtitle != null) {
            return this.parsedSubtitle
        }

        val subtitle: String
        if (!android.text.TextUtils.isEmpty(this.title)) {
            subtitle = this.title!!
        } else {
            subtitle = (this.topicNum ?: 0).toString() + "帖子"
        }
        this.parsedSubtitle = subtitle
        return subtitle
    }

    /**
     * True exactly when genSubtitle would use the title rather than the topic count.
     */
    fun hasNews(): Boolean {
        return !android.text.TextUtils.isEmpty(this.title)
    }
}
