/*
 * Holds one comment as Gson parses it from the server's JSON, and turns it into styled text for
 * display. A comment can carry a quoted comment in relationModel and a list of nested comments,
 * all of this same type. genInnerCommentSpan renders a comment as a nested row with the name
 * first, and genReferCommentSpan renders the comment text followed by the quoted comment. Both
 * colour the name part and attach a click span that opens that user's profile. When the poster is
 * flagged as the author, both also swap a badge drawable in for a three-character placeholder.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.StringUtils
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.widget.span.CenterImageSpan
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.EmojiManager
import java.io.Serializable

@Keep
class ArticleCommentModel : Serializable {

    // 评论ID
    @SerializedName("comment_id")
    var commentId: String? = null

    // 文章ID
    @SerializedName("article_id")
    var articleId: String? = null

    // 作者
    @SerializedName("user_info")
    var author: ArticleCommentUserModel? = null

    // 评论正文
    @SerializedName("comment")
    var comment: String? = null

    // 创建时间（秒单位）
    @SerializedName("create_time")
    var createTime: Long? = null
        get() {
            // The backing field keeps seconds and only reads are scaled, so a stored 90 reads as
            // 90000 milliseconds.
            return field?.let { it * 1000 }
        }

    // 点赞数量
    @SerializedName("like_num")
    var likeNum: String? = null

    // 回复数量
    @SerializedName("reply_num")
    var replyNum: String? = null

    @SerializedName("rank")
    var rank: String? = null

    // 是否是作者
    @SerializedName("is_author")
    var isAuthor: Int? = null

    // 关联评论模型
    @SerializedName("relation_model")
    var relationModel: ArticleCommentModel? = null

    // 二级评论列表
    @SerializedName("second_recommend_list")
    var innerList: List<ArticleCommentModel>? = null

    // 点赞状态
    @SerializedName("like_status")
    var likeStatus: String? = null

    // 自定义数据项：相对位置
    @SerializedName("poi")
    var poi: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("uid")
    var uid: String? = null

    @JvmName("isAuthorUser")
    fun isAuthorUser(): Boolean {
        val author = isAuthor
        // Only the value 1 counts as author; null or any other number gives false.
        return author != null && 1 == author
    }

    @JvmName("invalid")
    fun invalid(): Boolean {
        // An empty or whitespace-only id counts as invalid, as does null.
        return commentId.isNullOrBlank()
    }

    @JvmName("getElliUserName")
    fun getElliUserName(): String? {
        var userName = author?.nickName
        if (userName == null) {
            return null
        }
        // 昵称超过8个字符时截断
        if (userName.length > 8) {
            // Counts characters, not display width: a 10-character nickname keeps its first 8
            // characters plus "...", giving 11 in total.
            userName = userName.subSequence(0, 8).toString() + "..."
        }
        return userName
    }

    @get:JvmName("isLike")
    val isLike: Boolean get() {
        // Only "1" means liked; null or non-numeric text falls back to 0 and gives false.
        return 1 == StringUtils.parseIntOrDefault(likeStatus, 0)
    }

    @JvmName("genInnerCommentSpan")
    fun genInnerCommentSpan(): SpannableStringBuilder? {
        val author = author
        val context = ApplicationUtil.getGlobalContext()
        val builder = SpannableStringBuilder()
        // With no nickname, the builder starts with just the single space.
        builder.append(if (getElliUserName() == null) {
            ""
        } else {
            "${this.getElliUserName()}"
        }).append(" ")
        // Without a global context, neither the name colour nor the author badge is applied, but
        // the separator colour and the click span below still are.
        if (context != null) {
            val stSpan = ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_2F86F6))
            builder.setSpan(stSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isAuthorUser()) {
                // "tag" is a three-character placeholder, and the image span below covers exactly
                // the last 3 characters, so its length and the offset must stay in step.
                builder.append("tag")
                // 设置作者标识
                val authorTag = context.resources
                        .getDrawable(R.mipmap.common_article_comment_author_tag)
                // The badge is drawn at 27 by 12 dp regardless of the drawable's own size.
                authorTag.setBounds(0, 0, DpiUtil.dp2px(27f), DpiUtil.dp2px(12f))
                // 替换文字内容
                builder.setSpan(CenterImageSpan(authorTag), builder.length - 3,
                        builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        builder.append(" : ")
        val namePartSpan = ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_2F86F6))
        // This span colours only the " : " separator; the name was coloured above.
        builder.setSpan(namePartSpan, builder.length - 3, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 点击用户昵称进入用户主页
        builder.setSpan(AuthorClickSpan(author), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The body goes in after every span is set, and EXCLUSIVE_EXCLUSIVE spans do not grow over
        // text appended at their end, so the comment stays unstyled and not clickable.
        EmojiManager.appendEmojis(builder, comment)
        return builder
    }

    @JvmName("genReferCommentSpan")
    fun genReferCommentSpan(): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        // The comment's own text comes first; with no relationModel, the result is just this text.
        EmojiManager.appendEmojis(builder, comment)
        val relationModel = relationModel
        if (relationModel != null) {
            val referAuthor = relationModel.author
            builder.append("//")
            // The start is recorded after "//", so the colour and click spans cover "@name", the
            // badge and the separator but not the slashes.
            val authorNameWithFlagStartIndex = builder.length
            // For own text "hi" and a non-author quoted user "Alice", the text so far is
            // "hi//@Alice : ", so the spans run from 4 to 13.
            builder.append("@${relationModel.getElliUserName() ?: ""}")
            val context = ApplicationUtil.getGlobalContext()
            if (relationModel.isAuthorUser() && context != null) {
                builder.append("tag")
                // 设置作者标识
                val authorTag = context.resources
                        .getDrawable(R.mipmap.common_article_comment_author_tag)
                authorTag.setBounds(0, 0, DpiUtil.dp2px(27f), DpiUtil.dp2px(12f))
                // 替换文字内容
                builder.setSpan(CenterImageSpan(authorTag), builder.length - 3,
                        builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(" : ")
            val endIndex = builder.length
            // 用户名和标识
            val nameAndFlagSpan = ForegroundColorSpan(
                    ColorUtils.getColorInt(R.color.c_2F86F6))
            builder.setSpan(nameAndFlagSpan, authorNameWithFlagStartIndex,
                    endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 点击转发用户昵称进入用户主页
            builder.setSpan(ReferAuthorClickSpan(referAuthor), authorNameWithFlagStartIndex,
                    endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The quoted text is appended after the spans and stays unstyled.
            EmojiManager.appendEmojis(builder, relationModel.comment)
        }
        return builder
    }

}
