/*
 * Binds one article card in a list from the presenter's itemData. onBind sets a click on the whole
 * card, then fills the author, content, liked-user, time, circle, extra-info and action areas,
 * mostly through bind helpers inherited from CommonArticleBaseVh. onBindArea handles partial
 * updates: it re-binds only the share action when a payload equals 103 and leaves the rest of the
 * card as it was.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.view.image.loadCover
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.common_article_item_card_normal.*

class CommonArticleNormalItemVh(val context: Context, parent: ViewGroup) : CommonArticleBaseVh<ArticleNormalPresenter>(context, parent, R.layout.common_article_item_card_normal) {

    private fun bindAuthor(presenter: ArticleNormalPresenter?, model: CommonArticleModel?, position: Int) {
        //作者
        val author = model?.author
        // One handler shared by five author views, so tapping any of them opens the same profile.
        val personJump = { _: View ->
            UserProfileNavigator.openUserProfile(itemView.context, author?.id)
        }
        authorAvatar.setIntervalClickListener(personJump)
        authorName.setIntervalClickListener(personJump)
        authorLevel.setIntervalClickListener(personJump)
        seriesWin.setIntervalClickListener(personJump)
        lastestState.setIntervalClickListener(personJump)

        authorAvatar.loadAvatar(author?.avatar?.mimgUrl)
        authorName.text = author?.nickName
        // The else branch clears the logo so a reused card never keeps the previous author's role
        // icon.
        CommonUserModel.roleLogoRes(author?.role)?.let {
            articleAuthorLogo.setImageResource(it)
        } ?: run {
            articleAuthorLogo.setImageDrawable(null)
        }

        // Both branches set visibility explicitly so the level view's state never carries over
        // from an earlier bind.
        val level = author?.level
        if (level != null) {
            authorLevel.visibility = View.VISIBLE
            authorLevel.setLevel(level)
        } else {
            authorLevel.visibility = View.GONE
        }
        // A non-numeric or missing count falls back to 0 through the given default. For example,
        // "5" shows "5连红", while "3" passes null and the badge is hidden.
        val seriesCount = StringUtils.parseIntOrDefault(author?.hitHighNum, 0)
        seriesWin.setTextOrHide(if (seriesCount > 3) "${seriesCount}连红" else null)
        // Checking visibility after setTextOrHide applies the background only when the badge
        // actually ended up shown.
        if (seriesWin.visibility == View.VISIBLE) {
            seriesWin.background = getSeriesTag()
        }
        val isPredictArticle = model?.isPredictArticle ?: false
        // Both conditions must hold. A hit rate of "61" on a non-predict article still hides the
        // state view.
        if (StringUtils.parseIntOrDefault(author?.hitRate, 0) > 60 && isPredictArticle) {
            lastestState.background = getLatestTag()
            lastestState.setTextOrHide(author?.hitRateDesc)
        } else {
            lastestState.visibility = View.GONE
        }
        //follow bt
        bindFollowBt(followBt, presenter, position)
    }

    private fun bindContent(presenter: ArticleNormalPresenter?, model: CommonArticleModel?, position: Int) {
        //标题
        articleTitle.text = model?.genNormalTitle()
        //图片
        val coverUrl = model?.images?.getOrNull(0)?.mimgUrl
        articleLayoutPic.loadCover(coverUrl)
    }

    override fun onBind(presenter: ArticleNormalPresenter?, position: Int) {
        val model = presenter?.itemData
        val onItemClick = { view: View ->
            val url = model?.articleUrl
            if (url.isNullOrEmpty()) {
                // With no article URL, the card falls back to the native detail screen, which is
                // keyed by article_id.
                val intent = Intent(view.context, NativeArticleDetailActivity::class.java)
                intent.putExtra("article_id", model?.articleId)
                // This lets startActivity work even when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            } else {
                ArticleNavigator.openArticle(view.context, url)
            }
            Unit
        }
        itemView.setIntervalClickListener(onItemClick)

        //作者
        bindAuthor(presenter, model, position)
        //内容
        bindContent(presenter, model, position)
        //点赞头像
        bindLikeUserList(userAvatarList, presenter, position)
        //发布时间
        bindCreateTime(createTime, presenter, model, position)
        //球圈
        bindBallCircle(ballCircleInfoFrame, ballCircleInfo, presenter, model, position)
        bindInfoExtra(infoExtra, presenter, model, position)
        //action
        bindActionShare(actionShare, presenter, position)
        bindActionComment(actionComment, presenter, position)
        bindActionLike(likeFrame, actionLike, likeAnim, presenter, position)
    }

    // This is the partial-refresh path. A null or empty payload list does nothing here.
    override fun onBindArea(presenter: ArticleNormalPresenter?, position: Int, payloads: List<Any>?) {
        payloads?.takeIf { it.isNotEmpty() }?.forEach {
            when (it) {
                // share action payload
                103 -> {
                    // The trailing true is passed only on this payload path and not in the full
                    // bind.
                    bindActionShare(actionShare, presenter, position, true)
                }
            }
        }
    }
}
