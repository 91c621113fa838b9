/*
 * Binds a list card for an article with up to three pictures, on top of CommonArticleBaseVh with
 * the common_article_item_card_normal_pics layout. The init block sets the spacing in the picture
 * row once. After that, each onBind takes the row's itemData article model and passes it, with the
 * row and position, to a chain of binders: author, title and pictures, liked-user avatars, time,
 * circle, extra info, share, comment and like. onBindArea handles partial refreshes by payload and
 * rebinds only the share action. Views are looked up through containerView on every bind instead
 * of being kept in fields.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.view.image.loadOptionalAvatar
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.view.ArticleUserLayout
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.view.FollowView
import com.cynoria.modules.home.view.LevelView

/**
 * 图集列表Item
 */
class CommonArticleNormalPicsItemVh(
    val context: Context,
    parent: ViewGroup
) : CommonArticleBaseVh<FirstGoalGradeRow>(context, parent, R.layout.common_article_item_card_normal_pics) {

    /**
     * The divider setup runs once per holder rather than on each bind, because the same picture
     * row is reused for every article this holder later shows.
     */
    init {
        containerView.findViewById<LinearLayout>(R.id.articlePicLayout).showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE
        containerView.findViewById<LinearLayout>(R.id.articlePicLayout).dividerDrawable =
            GradientDrawable().apply {
                // A fully transparent fill means the divider draws no visible line and only adds
                // an 8dp gap between pictures.
                setColor(Color.parseColor("#00000000"))
                // Passing -1 as the height leaves the drawable's height unset, so only the width
                // sets the gap in the picture row.
                setSize(DpiUtil.dp2px(8f), -1)
            }
    }

    /**
     * Both data and its itemData can be null. Every binder below takes nullable arguments, so a
     * row with no article still binds.
     */
    override fun onBind(data: FirstGoalGradeRow?, position: Int) {
        val articleModel = data?.itemData
        // 跳转文章详情
        itemView.setIntervalClickListener {
            // The lambda reads the articleModel captured during this bind. Setting the listener
            // again on each bind keeps a recycled card from opening the article it showed before.
            ArticleNavigator.openArticle(it.context, articleModel?.articleUrl)
        }

        // 作者
        bindAuthor(data, articleModel, position)
        // 标题和图片
        bindContent(data, articleModel, position)
        // 点赞人头像列表
        bindLikeUserList(containerView.findViewById<ArticleUserLayout>(R.id.userAvatarList), data, position)
        // 发布时间
        bindCreateTime(containerView.findViewById<TextView>(R.id.createTime), data, articleModel, position)
        // 足球圈
        bindBallCircle(
            containerView.findViewById<View>(R.id.ballCircleInfoFrame),
            containerView.findViewById<TextView>(R.id.ballCircleInfo),
            data,
            articleModel,
            position
        )
        // 额外信息
        bindInfoExtra(containerView.findViewById<TextView>(R.id.infoExtra), data, articleModel, position)
        // 分享
        bindActionShare(containerView.findViewById<ImageView>(R.id.actionShare), data, position)
        // 评论
        bindActionComment(containerView.findViewById<View>(R.id.actionComment), data, position)
        // 点赞
        bindActionLike(
            containerView.findViewById<View>(R.id.likeFrame),
            containerView.findViewById<ImageView>(R.id.actionLike),
            containerView.findViewById<LottieAnimationView>(R.id.likeAnim),
            data,
            position
        )
    }

    /**
     * The payload entries are checked one at a time. Only an entry equal to 103 has an effect: it
     * rebinds share with true as the last argument. Any other payload, or a null list, does
     * nothing.
     */
    override fun onBindArea(data: FirstGoalGradeRow?, position: Int, list: MutableList<Any>?) {
        list?.forEach {
            when (it) {
                // 局部刷新分享
                103 -> {
                    bindActionShare(containerView.findViewById<ImageView>(R.id.actionShare), data, position, true)
                }
            }
        }
    }


    /**
     * 作者
     */
    private fun bindAuthor(data: FirstGoalGradeRow?, item: CommonArticleModel?, position: Int) {
        // 点击头像或昵称等，进入个人主页
        val userModel = item?.author
        // The lambda ignores the clicked view and opens the profile from the userModel captured in
        // this bind. The author views below all share this one instance.
        val personJump: (View) -> Unit = { view ->
            UserProfileNavigator.openUserProfile(itemView.context, userModel?.id)
        }
        containerView.findViewById<View>(R.id.authorAvatar).setIntervalClickListener(personJump)
        containerView.findViewById<View>(R.id.authorName).setIntervalClickListener(personJump)
        containerView.findViewById<View>(R.id.authorLevel).setIntervalClickListener(personJump)
        containerView.findViewById<View>(R.id.authorName).setIntervalClickListener(personJump)
        containerView.findViewById<View>(R.id.seriesWin).setIntervalClickListener(personJump)
        containerView.findViewById<View>(R.id.lastestState).setIntervalClickListener(personJump)
        containerView.findViewById<WebImageView>(R.id.authorAvatar)
            .loadAvatar(userModel?.avatar?.mimgUrl)
        containerView.findViewById<TextView>(R.id.authorName).text = userModel?.nickName
        // roleLogoResId returns a nullable resource id. Clearing the image when it is null stops a
        // recycled card from keeping the previous author's logo.
        val role = CommonUserModel.roleLogoResId(userModel?.role)
        if (role != null) {
            containerView.findViewById<ImageView>(R.id.articleAuthorLogo).setImageResource(role)
        } else {
            containerView.findViewById<ImageView>(R.id.articleAuthorLogo).setImageDrawable(null)
        }
        val level = userModel?.level
        // Visibility is switched both ways for the same reason: a missing level has to hide a
        // LevelView that an earlier bind may have made visible.
        if (level != null) {
            containerView.findViewById<LevelView>(R.id.authorLevel).visibility = View.VISIBLE
            containerView.findViewById<LevelView>(R.id.authorLevel).setLevel(level)
        } else {
            containerView.findViewById<LevelView>(R.id.authorLevel).visibility = View.GONE
        }
        // 显示连红
        val hitHighNum = StringUtils.parseIntOrDefault(userModel?.hitHighNum, 0)
        val showSeriesWin = hitHighNum > 3
        val seriesText = if (showSeriesWin) "${hitHighNum}连红" else null
        containerView.findViewById<TextView>(R.id.seriesWin).setTextOrHide(seriesText)
        // The background is applied only after checking that setTextOrHide left the view visible,
        // so a hidden badge gets no new drawable.
        if (containerView.findViewById<TextView>(R.id.seriesWin).visibility == View.VISIBLE) {
            containerView.findViewById<TextView>(R.id.seriesWin).background = getSeriesTag()
        }

        // 显示命中率
        val isLastestArticle = item?.isPredictArticle == true
        val hitRate = StringUtils.parseIntOrDefault(userModel?.hitRate, 0)
        // Both conditions must hold. A hitRate of 61 on a predict article shows the badge; a rate
        // of 60, or any non-predict article, does not.
        val showLastestState = hitRate > 60 && isLastestArticle
        if (showLastestState) {
            containerView.findViewById<TextView>(R.id.lastestState).background = getLatestTag()
            // 显示命中率描述
            containerView.findViewById<TextView>(R.id.lastestState).setTextOrHide(userModel?.hitRateDesc)
        } else {
            // This branch never calls setTextOrHide, so it hides the view directly. Without that,
            // the badge from a previous bind would stay visible.
            containerView.findViewById<TextView>(R.id.lastestState).visibility = View.GONE
        }

        // 关注按钮
        bindFollowBt(containerView.findViewById<FollowView>(R.id.followBt), data, position)
    }


    /**
     * 标题和图片
     */
    private fun bindContent(data: FirstGoalGradeRow?, item: CommonArticleModel?, position: Int) {
        // 标题
        containerView.findViewById<TextView>(R.id.articleTitle).text = item?.genNormalTitle()

        // 图片
        val images = item?.images
        // The images are read at fixed indices 0 to 2 with getOrNull. With fewer than three
        // images, the empty slots get null, and any images after the third are never shown.
        val pic1 = images?.getOrNull(0)?.mimgUrl
        containerView.findViewById<WebImageView>(R.id.articlePic1).loadOptionalAvatar(pic1)
        val pic2 = images?.getOrNull(1)?.mimgUrl
        containerView.findViewById<WebImageView>(R.id.articlePic2).loadOptionalAvatar(pic2)
        val pic3 = images?.getOrNull(2)?.mimgUrl
        containerView.findViewById<WebImageView>(R.id.articlePic3).loadOptionalAvatar(pic3)
    }

}
