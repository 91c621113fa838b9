/*
 * Binds the shared top part of an article row in a home list from a
 * HomeListSimpleArticlePresenter: author avatar, badge, name, level, time, title, extra text and a
 * follow button. Subclasses pass their own layout, call super.onBind first, and then bind their
 * extra views. Every view is looked up through containerView with !!, so each layout passed in
 * must contain all the ids used here.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.home.view.FollowView
import com.cynoria.modules.home.view.LevelView
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.settings.TextFormatter

abstract class HomeListArticleVh(val context: Context, parent: ViewGroup, layoutId: Int) :
    BaseVh<HomeListSimpleArticlePresenter>(context, parent, layoutId) {

    /**
     * The follow button is shown only when the author is not the logged-in user, isActionEnabled
     * is true or null, and followState is 0 (not following) or 1 (following). Any other value,
     * null included, hides it; for example followState 2 makes showFollowBtState false.
     */
    private fun bindFollowBt(presenter: HomeListSimpleArticlePresenter?, position: Int) {
        val data = presenter?.itemData
        val showFollowBt =
            !UserLoginManager.instance.isCurrentUser(data?.author?.id) && (presenter?.isActionEnabled
                ?: true)
        val showFollowBtState = when (data?.author?.followState) {
            0 -> {
                containerView?.findViewById<FollowView>(R.id.followBt)!!.setFollowState(false)
                true
            }

            1 -> {
                containerView?.findViewById<FollowView>(R.id.followBt)!!.setFollowState(true)
                true
            }

            else -> {
                false
            }
        }
        containerView?.findViewById<FollowView>(R.id.followBt)!!.isVisible = showFollowBt && showFollowBtState
        // The listener is replaced on every bind, so a recycled row reports its current presenter
        // and position.
        containerView?.findViewById<FollowView>(R.id.followBt)!!.setIntervalClickListener {
            presenter?.followClickListener?.invoke(presenter, position)
        }
    }

    override fun onBind(presenter: HomeListSimpleArticlePresenter?, position: Int) {
        val data = presenter?.itemData
        // A tap on the row opens the article URL first and then passes this presenter and position
        // to actionListener.bind.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context, data?.articleUrl)
            presenter?.actionListener?.bind(presenter, position)
        }
        // A null isTitleVisible counts as visible; only an explicit false sets the author header
        // to GONE.
        if (presenter?.isTitleVisible != false) {
            containerView?.findViewById<View>(R.id.homePageArticleAuthor)?.isVisible = true
        } else {
            containerView?.findViewById<View>(R.id.homePageArticleAuthor)?.isGone = true
        }

        val author = data?.author
        containerView?.findViewById<WebImageView>(R.id.articleAuthorAvatar)!!.loadAvatar(author?.avatar?.simgUrl)
        // 徽章
        containerView?.findViewById<WebImageView>(R.id.articleAuthorBottomImg)!!.setImageURI(author?.bottomIcon)
        containerView?.findViewById<TextView>(R.id.articleAuthorName)!!.text = author?.nickName
        containerView?.findViewById<TextView>(R.id.articleCreateTime)!!.text =
            TextFormatter.formatTime(data?.createTime)
        // Opens the author's profile by id; the avatar and the name share this handler.
        val jumpArticleDetail: (View) -> Unit = {
            UserProfileNavigator.openUserProfile(it.context, author?.id)
        }
        containerView?.findViewById<WebImageView>(R.id.articleAuthorAvatar)!!.setIntervalClickListener(jumpArticleDetail)
        containerView?.findViewById<TextView>(R.id.articleAuthorName)!!.setIntervalClickListener(jumpArticleDetail)
        // The level view is shown only when the author has a level; otherwise it is set to GONE.
        if (author?.level != null) {
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)!!.isVisible = true
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)!!.setLevel(author.level!!)
        } else {
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)!!.isGone = true
        }
        containerView?.findViewById<TextView>(R.id.homePageArticleTitle)!!.text = data?.titleChar
        // LinkMovementMethod lets clickable spans in the extra text respond to taps.
        containerView?.findViewById<TextView>(R.id.homePageArticleExtra)!!.movementMethod = LinkMovementMethod.getInstance()
        containerView?.findViewById<TextView>(R.id.homePageArticleExtra)!!.text = data?.genExtraInfo()
        // The follow button is bound last, with the same presenter and position.
        bindFollowBt(presenter, position)
    }
}
