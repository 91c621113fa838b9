/*
 * Binds one predicted-article row in a recycler list. It reads the presenter's article and fills
 * in the author's avatar, role badge, name, description and hit rate, then the title, first
 * circle, engagement counts, result image and time. Each view is looked up in containerView on
 * every bind. Most branches either set or hide their view, so a recycled row does not keep values
 * from an earlier article. Taps on the avatar, the circle tag and the whole row pass ids or the
 * article URL to the profile, circle and article navigators.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.settings.TextFormatter
import java.util.Locale

class MatchPredictArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchPredictArticlePresenter>(context, parent, R.layout.match_predict_article_item_layout) {

    override fun onBind(presenter: MatchPredictArticlePresenter?, position: Int) {
        if (presenter == null) return

        // Without an article the method stops before touching any view, so the row keeps whatever
        // the previous bind set.
        val article = presenter.article ?: return


        loadAvatar(
            containerView?.findViewById<WebImageView>(R.id.predictArticleItemAuthorImage)!!,
            article.author?.avatar?.url
        )

        containerView?.findViewById<View>(R.id.predictArticleItemAuthorImage)!!
            .setIntervalClickListener {
                UserProfileNavigator.openProfile(
                    it.context,
                    article.author?.id
                )
            }

        // When no role icon maps to the author's role, the drawable is cleared so a recycled row
        // does not show the last author's badge.
        CommonUserModel.roleIconFor(article.author?.role)?.let { rId ->
            containerView?.findViewById<ImageView>(R.id.predictArticleAuthorLogo)!!
                .setImageResource(rId)
        } ?: containerView?.findViewById<ImageView>(R.id.predictArticleAuthorLogo)!!.setImageDrawable(
            null
        )

        // 发布者
        containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorName)!!.text =
            article.author?.nickName


        // The view is hidden when the author has no hit-rate description and shown otherwise.
        if (article.author?.hitRateDesc.isNullOrEmpty()) {
            containerView?.findViewById<TextView>(R.id.predictArticleItemPredictDescView)!!.visibility =
                View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.predictArticleItemPredictDescView)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TextView>(R.id.predictArticleItemPredictDescView)!!.text =
                article.author?.hitRateDesc
        }

        // 自介简介
        if (article.author?.customDesc.isNullOrEmpty().not()) {
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorSelfDesc)!!.text =
                article.author?.customDesc
        } else if (article.author?.userDesc.isNullOrEmpty().not()) {
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorSelfDesc)!!.text =
                article.author?.userDesc

        } else {
            // The text falls back in order: custom description, then user description, then a
            // join-days label. With no author at all, the label renders the string null inside it.
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorSelfDesc)!!.text =
                "加入${article.author?.joinDays}天"
        }

        var percent = article.author?.hitRate
        // The rate is hidden when hitRate is null, empty or a whole number under 60, such as "55".
        // A value that does not parse as an Int, such as "72.5", skips the numeric test and is
        // shown as "72.5%".
        if (percent.isNullOrEmpty() || (percent.toIntOrNull() != null && percent.toInt() < 60)) {
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorPredictScale)!!.visibility =
                View.GONE
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorPredictScaleHint)!!
                .visibility = View.GONE
            // This runs after the description block, so a low or missing rate hides the
            // description even when hitRateDesc is set. The shown branch does not touch it and
            // leaves the earlier visibility.
            containerView?.findViewById<TextView>(R.id.predictArticleItemPredictDescView)!!.visibility =
                View.GONE

        } else {
            // 命中率
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorPredictScale)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorPredictScaleHint)!!
                .visibility = View.VISIBLE
            // %% is a literal percent sign, so "72" becomes "72%".
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorPredictScale)!!.text =
                String.format(Locale.CHINA, "%s%%", percent)
        }

        // 标题
        containerView?.findViewById<TextView>(R.id.predictArticleItemTitle)!!.text = article.title

        // 圈子
        if (article.ballCircleList.isNullOrEmpty()) {
            // Hidden on an empty list and shown again when the article has circles.
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorCircle)!!.visibility =
                View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorCircle)!!.visibility =
                View.VISIBLE
            // Only the first circle is shown and opened on tap, even when the list holds several.
            containerView?.findViewById<TextView>(R.id.predictArticleItemAuthorCircle)!!.text =
                "#${article.ballCircleList?.getOrNull(0)?.name}"

            containerView?.findViewById<View>(R.id.predictArticleItemAuthorCircle)!!
                .setIntervalClickListener {
                    BallCircleNavigator.openDetail(
                        it.context,
                        article.ballCircleList?.getOrNull(0)?.id
                    )
                }
        }


        // Each count is appended only when it is above zero, and null counts as zero. For likeNum
        // 0, readNum 1200 and commentNum 3 the text is formatCount(1200) + "阅读  " + formatCount(3)
        // + "评论". When all counts are zero the text is empty.
        val stringBuilder = StringBuilder()

        if ((article.likeNum ?: 0) > 0) {
            stringBuilder.append(TextFormatter.formatCount(article.likeNum))
            stringBuilder.append("点赞  ")
        }

        if ((article.readNum ?: 0) > 0) {
            stringBuilder.append(TextFormatter.formatCount(article.readNum))
            stringBuilder.append("阅读  ")
        }

        if ((article.commentNum ?: 0) > 0) {
            stringBuilder.append(TextFormatter.formatCount(article.commentNum))
            stringBuilder.append("评论")
        }

        // 统计
        containerView?.findViewById<TextView>(R.id.predictArticleItemExtView)!!.text =
            stringBuilder.toString()


        // The result image gets rounded corners whose radius is the space_40 dimension converted
        // to pixels for the current screen density.
        Glide.with(context)
            .load(article.hitImg?.url)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        context.resources.getDimensionPixelSize(
                            R.dimen.space_40
                        )
                    )
                )
            )
            .into(containerView?.findViewById<ImageView>(R.id.predictArticleItemResult)!!)

        // 发布时间
        containerView?.findViewById<TextView>(R.id.predictArticleItemDayView)!!.text =
            TextFormatter.formatTime(article.createTime)

        // A tap anywhere on the row opens the article by its URL rather than by id.
        containerView?.findViewById<View>(R.id.predictArticleItemRootView)!!.setIntervalClickListener {
            ArticleNavigator.openArticle(
                it.context,
                article.articleUrl
            )
        }
    }
}
