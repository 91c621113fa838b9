/*
 * Gson-mapped article data, plus helpers that turn its counts, author, matches and time into
 * display text. Raw fields such as is_thumb and create_time are read through accessors that
 * interpret them. setLikeState keeps isThumb and userThumb in step, and the thumb-user list is
 * filled separately through setUserLikeList.
 */
package com.cynoria.modules.businesscommon.article.model

import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel
import com.cynoria.modules.businesscommon.model.BaserUserModel
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.video.model.CommonVideoModel
import com.cynoria.modules.settings.TextFormatter

@Keep
open class CommonArticleModel {
    /**
     * Only the article-type pair is compared against in this class.
     */
    companion object {
        const val ARTICLE_TYPE_NORMAL = 1 //普通文章
        const val ARTICLE_TYPE_PREDICT = 2 //预测文章

        const val HIT_TYPE_YES = 1 //命中
        const val HIT_TYPE_NO = 2 //未命中
        const val HIT_TYPE_EQUAL = 3 //持平的
    }

    @SerializedName("article_id")
    var articleId: String? = null

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * 1:普通文章
     */
    @SerializedName("type")
    var articleType: Int? = null

    /**
     * Reads scale the stored value by 1000, so a server value of 5 reads as 5000; the field itself
     * keeps the raw number.
     */
    @SerializedName("create_time")
    var createTime: Long? = null
        get() = if (field == null) {
            null
        } else {
            field!! * 1000L
        }

    @SerializedName("read_num")
    var readNum: Int? = null

    @SerializedName("like_num")
    var likeNum: Int? = null

    @SerializedName("collect_num")
    var collectNum: Int? = null

    /**
     * 是否点过赞了.
     * 1点过赞了
     */
    @SerializedName("is_thumb")
    private var isThumb: Int? = null

    /**
     * 是否点过赞了.
     * 1点过赞了
     */
    val isLike: Boolean get() {
        // Only a stored 1 counts as liked; null, 0 or any other value reads false.
        return isThumb == 1
    }

    /**
     * 点过赞的用户
     */
    var userLikeList: ArrayList<BaserUserModel>? = null

    /**
     * 作者信息
     */
    @SerializedName("author")
    var author: ArticleAuthorModel? = null

    /**
     * Gson fills this from either images or content_img.
     */
    @SerializedName(value = "images", alternate = ["content_img"])
    var images: List<CommonImageModel>? = null

    @SerializedName("price_img")
    var priceImg: CommonImageModel? = null

    @SerializedName("match_info")
    var matchInfo: List<ArticlePredictMatchModel>? = null

    /**
     *带视频的文章
     */
    @SerializedName("video_info")
    var videoInfo: List<CommonVideoModel>? = null

    @SerializedName("ball_circle_list")
    var ballCircleList: List<BallCircleInfoModel>? = null

    /**
     * [跟红] 跟红图标
     */
    @SerializedName("hit_img")
    var hitImg: CommonImageModel? = null


    /**
     * Starts false and changes only through setLikeState.
     */
    var userThumb = false
        private set

    @SerializedName("article_url")
    var articleUrl: String? = null

    @SerializedName("comment_num")
    var commentNum: Int? = null

    var isRoundTop = false
    var isRoundBottom = false

    /** RecPresenter2's names for isRoundTop / isRoundBottom (the first and last of the feed's top articles). */
    var roundTop: Boolean
        /**
         * Explicit JVM names are needed because roundTop's default setter would be setRoundTop,
         * the same signature Kotlin already gives isRoundTop's setter.
         */
        @JvmName("getRoundTopAlias") get() = isRoundTop
        @JvmName("setRoundTopAlias") set(value) { isRoundTop = value }
    var roundBottom: Boolean
        @JvmName("getRoundBottomAlias") get() = isRoundBottom
        @JvmName("setRoundBottomAlias") set(value) { isRoundBottom = value }

    /**
     * Joins nickname, formatted read count with 阅读, and formatted time, separated by two spaces; a
     * missing author or time leaves an empty piece, and a null read count is formatted as 0.
     */
    fun getAuthorAndTimeAndReading(): String {
        val uid = author?.nickName
                ?: ""
        val number = readNum ?: 0
        val reading = TextFormatter.formatCount(number)
        val time = TextFormatter.formatTime(createTime) ?: ""
        val sb = StringBuffer()
        sb.append(uid).append("  ").append(reading).append("阅读")
        sb.append("  ")
        sb.append(time)
        return sb.toString()
    }

    /**
     * Writes 1 or 0 into isThumb so isLike follows the new state.
     */
    fun setLikeState(like: Boolean) {
        isThumb = if (like) {
            1
        } else {
            0
        }
        userThumb = like
    }
    @SerializedName("sport_id")
    var sport_id: String? = null

    /**
     * A non-empty list is appended to any existing list rather than replacing it, so repeated
     * calls accumulate entries; null or empty clears the current list and drops it.
     */
    fun setUserLikeList(users: List<BaserUserModel>?) {
        if (users.isNullOrEmpty()) {
            userLikeList?.clear()
            userLikeList = null
        } else {
            val list = userLikeList ?: ArrayList()
            list.addAll(users)
            userLikeList = list
        }
    }

    /**
     * 获取普通文章标题。
     */
    fun genNormalTitle(): CharSequence? {
        return title
    }
    /**
     * 获取展示层标题。
     * 目前在判断为预测文章且无标题时，标题显示为该文章下第一场比赛的主客队，如主队：崇川 客队：深足 平(或主客胜)
     */
    open val titleChar: CharSequence?
        get() {
            // For a predict article with an empty title, builds one from the first match. For
            // example, teams A and B with predictResult 2 give "[预测] A VS B 客胜", and an unknown
            // result leaves a trailing space. Every other case returns title unchanged, even null.
            when (articleType) {
                ARTICLE_TYPE_NORMAL -> return title
                ARTICLE_TYPE_PREDICT -> {
                    if (TextUtils.isEmpty(title)) {
                        val matchPreditcts = matchInfo
                        if (matchPreditcts != null) {
                            val model = matchPreditcts.getOrNull(0)
                            if (model != null) {
                                val homeTeam = model.homeTeam?.cnAlias ?: ""
                                val awayTeam = model.awayTeam?.cnAlias ?: ""
                                val predictResult = when (model.predict?.predictResult) {
                                    3 -> "平"
                                    2 -> "客胜"
                                    1 -> "主胜"
                                    else -> ""
                                }
                                return "[预测] " + homeTeam + " VS " + awayTeam + " " + predictResult
                            }
                        }
                    }
                    return title
                }
                else -> return title
            }
        }


    /**
     * 获取文章的额外信息
     * 格式为：例如：107.9万阅读 55.8万赞 2192收藏
     */
    fun genExtraInfo(): CharSequence? {
        // Each count is added only when non-null and not negative, so zero still shows. For
        // example, readNum 10, likeNum null and collectNum 3 give the formatted 10 with 阅读, two
        // spaces, then the formatted 3 with 收藏.
        val builder = SpannableStringBuilder()

        readNum?.takeIf {
            it >= 0
        }?.let {
            val reading = TextFormatter.formatCount(it)
            builder.append(reading).append("阅读").append("  ")
        }
        likeNum?.takeIf {
            it >= 0
        }?.let {
            val like = TextFormatter.formatCount(it)
            builder.append(like).append("赞").append("  ")
        }
        collectNum?.takeIf {
            it >= 0
        }?.let {
            val charge = TextFormatter.formatCount(it)
            builder.append(charge).append("收藏")
        }
        return builder
    }

    /**
     * 获取文章的额外信息
     * 格式为：例如：等108次赞  6.5万浏览
     */
    fun genNewExtraInfo(): CharSequence? {
        // Unlike genExtraInfo, zero counts are left out and likes come first; with no positive
        // counts the result is empty.
        val builder = SpannableStringBuilder()

        likeNum?.takeIf {
            it > 0
        }?.let {
            val like = TextFormatter.formatCount(it)
            builder.append("等").append(like).append("次赞").append("  ")
        }

        readNum?.takeIf {
            it > 0
        }?.let {
            val reading = TextFormatter.formatCount(it)
            builder.append(reading).append("浏览").append("  ")
        }

        return builder
    }

    /**
     * A null articleType counts as not predict.
     */
    val isPredictArticle: Boolean get() {
        if (articleType == ARTICLE_TYPE_PREDICT) {
            return true
        }
        return false
    }


}
