/*
 * Holds one user entry that Gson fills from JSON using the snake_case keys below, with @Keep
 * keeping the class through code shrinking so reflection still finds it. The subtitle is built on
 * the first genSubtitle call and cached in parsedSubtitle, so later changes to title or fansNum do
 * not alter it.
 */
package com.cynoria.modules.businesscommon.usertrend.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class CommonUserTrendModel {
    @SerializedName("uid")
    var id: String? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("right_icon")
    val rightIcon: String? = null

    @SerializedName("bottom_icon")
    val bottomIcon: String? = null

    @SerializedName("article_count")
    val articleCount: String? = null

    @SerializedName("topic_num")
    var topicNum: Int? = null

    @SerializedName("fans_num")
    var fansNum: Int? = null

    @SerializedName("role")
    var role: Int? = null

    @SerializedName("level")
    var level: Int? = null

    @SerializedName("follow_state")
    var followState: Int? = null

    private var parsedSubtitle: String? = null


    // Cached subtitle: the title if present, otherwise the fan count.
    fun genSubtitle(): String? {
        parsedSubtitle?.let {
            return it
        }
        val title = if (!TextUtils.isEmpty(this.title)) {
            this.title
        } else {
            "${fansNum ?: 0}粉丝"
        }
        parsedSubtitle = title
        return title
    }

    /**
     * Uses the same non-empty title test as genSubtitle, so a row shows the news marker exactly
     * when its subtitle is the title.
     */
    fun hasNews(): Boolean {
        return !TextUtils.isEmpty(title)
    }
}
