/*
 * Binds the shared parts of an article list item (like, share, comment, follow button, ball-circle
 * tag, extra info and creation time) from an ArticlePresenter and its itemData into views supplied
 * by subclasses. Each bind method reads the presenter, sets view state, and installs a throttled
 * click listener that hands the action to the presenter's action helper, a navigator, LiveEventBus
 * or the login manager. The like and share animators are held per holder, so a rebind cancels the
 * animation left over from the previous bind before starting another.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.businesscommon.article.action.ArticleLinkInfo
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.view.ArticleUserLayout
import com.cynoria.modules.businesscommon.event.ItemEventTracker
import com.cynoria.modules.home.view.FollowView
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @description: 通用文章VH
 */
abstract class CommonArticleBaseVh<P : ArticlePresenter<out CommonArticleModel>>(context: Context, parent: ViewGroup, res: Int) :
    BaseVh<P>(context, parent, res) {

    /**
     * Holds the like animation so the next call to animLike can cancel it before starting another.
     */
    private var mLikeAnimator: ValueAnimator? = null
    /**
     * Reused across binds once created; each bind cancels it first and restarts it only when the
     * share icon should pop.
     */
    private var mShareAnim: ValueAnimator? = null
    /**
     * Chooses between the static like icon and the Lottie animation from isLike as read at click
     * time, before onLikeClick runs. If the user is not logged in, it only cancels the running
     * animation and leaves visibility as it is.
     */
    private fun animLike(likeView: View?, animView: LottieAnimationView?, data: ArticlePresenter<*>?) {
        if (likeView == null || animView == null) return
        mLikeAnimator?.cancel()
        if (!UserLoginManager.instance.isLoggedIn) return
        val itemData = data?.itemData
        if (itemData?.isLike == true) {
            likeView.visibility = View.VISIBLE
            animView.visibility = View.GONE
        } else {
            likeView.visibility = View.INVISIBLE
            animView.visibility = View.VISIBLE
            // Runs for 500 ms; the update listener copies animatedFraction (0 to 1) into the
            // Lottie progress, so the Lottie clip plays through once over that span.
            val animator = ValueAnimator()
            animator.setFloatValues(0f, 1f)
            animator.duration = 500
            animator.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // Hides the static icon with GONE once the animation starts, after the
                    // INVISIBLE set just before start().
                    likeView.visibility = View.GONE
                    animView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Puts the static icon back after the animation ends.
                    likeView.visibility = View.VISIBLE
                    animView.visibility = View.GONE
                }
            })
            animator.addUpdateListener {
                animView.setProgress(it.animatedFraction)
            }
            animator.start()
            mLikeAnimator = animator
        }
    }

    protected fun bindLikeUserList(
        layout: ArticleUserLayout?,
        data: ArticlePresenter<*>?,
        position: Int
    ) {
        // A null presenter or item counts as "not liked by me" and "no user thumb" rather than
        // skipping the call.
        val itemData = data?.itemData
        val isSelfAction = itemData?.isLike ?: false
        val isUserThumb = itemData?.userThumb ?: false
        layout?.setList(itemData?.userLikeList, isSelfAction, isUserThumb)
    }



    /**
     * 点赞事件
     */
    protected fun bindActionLike(
        actionLikeView: View?,
        likeView: ImageView?, likeAnimView: LottieAnimationView?,
        data: ArticlePresenter<*>?, position: Int
    ) {
        val itemData = data?.itemData
        // Chooses the icon from the current isLike; the click does not swap the icon here, so a
        // rebind is needed to show the new state.
        val isLike = itemData?.isLike == true
        likeView?.setImageResource(
            if (isLike) R.mipmap.common_article_icon_like_selected
            else R.mipmap.common_article_icon_like
        )

        actionLikeView?.setIntervalClickListener {
            animLike(likeView, likeAnimView, data)
            data?.getActionHelper()?.onLikeClick()
        }
    }

    /**
     * 分享事件
     * @param pairSize 是否需要等比例放大
     */
    protected fun bindActionShare(
        shareView: ImageView?,
        data: ArticlePresenter<*>?, position: Int, pairSize: Boolean = false
    ) {
        if (shareView == null) return
        val itemData = data?.itemData
        // Refreshes the presenter, then sends the item to its listener if one is set; only without
        // a listener does it post the article url and id on the "HomePageArticleShareEvent" bus
        // channel.
        shareView.setIntervalClickListener {
            data?.requestRefresh()
            if (data?.listener != null) {
                data.listener!!.onChanged(data)
            } else {
                LiveEventBus.get<ArticleLinkInfo>("HomePageArticleShareEvent")
                    .post(ArticleLinkInfo(itemData?.articleUrl, itemData?.articleId))
            }
        }
        // Example: isPendingUpdate false, isPinned true and isHot true gives the WeChat icon and
        // the pop animation (when pairSize is set); isHot false gives the WeChat icon with no
        // animation; isPendingUpdate true gives the plain share icon.
        val isPinAction = data?.isPendingUpdate != true && data?.isPinned == true
        val isHot = data?.isHot == true
        val doAnim = isPinAction && isHot

        shareView.setImageResource(
            if (isPinAction) R.mipmap.common_article_icon_wechat else R.mipmap.common_article_icon_share
        )
        // Scale goes back to 1 before any animation, so a recycled view does not keep a
        // half-finished scale from the previous item.
        shareView.scaleX = 1f
        shareView.scaleY = 1f
        mShareAnim?.cancel()
        if (doAnim && pairSize) {
            // The overshoot interpolator drives scale from 0 past 1 and back to 1 over 500 ms.
            val animator = mShareAnim ?: ValueAnimator().also {
                it.setFloatValues(0f, 1f)
                it.interpolator = OvershootInterpolator()
                it.duration = 500
                it.addUpdateListener {
                    // Falls back to 1 if the animated value is not a Float.
                    val scale = it.animatedValue as? Float ?: 1f
                    shareView.scaleX = scale
                    shareView.scaleY = scale
                }
            }
            animator.start()
            mShareAnim = animator
        }
    }

    /**
     * 评论事件
     */
    protected fun bindActionComment(actionCommentView: View?, data: ArticlePresenter<*>?, position: Int) {
        val itemData = data?.itemData

        actionCommentView?.setIntervalClickListener {
            // Opens the article page with the third argument true and records a comment-box event;
            // defined locally so both the logged-in path and the login callback share it.
            fun action() {
                ArticleNavigator.openArticle(it.context, itemData?.articleUrl, true)
                ItemEventTracker.trackCommentBox(itemData?.articleId)
            }

            val userLogin = UserLoginManager
            if (userLogin.instance.isLoggedIn) {
                action()
            } else {
                // The observer is added before requireLogin so it is registered when the login
                // state changes. It removes itself on the first callback, so it runs at most once,
                // and it opens the article only when that callback reports logged in.
                userLogin.instance.addObserver2(object : LoginStateAdapter() {
                    override fun onLoginStateChanged(loggedIn: Boolean) {
                        UserLoginManager.instance.removeObserver(this)
                        if (loggedIn)
                            action()
                    }
                })
                UserLoginManager.instance.requireLogin()
            }

        }
    }

    fun bindInfoExtra(extraView: TextView?, data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int) {
        // setTextOrHide receives the text built by genNewExtraInfo.
        extraView?.setTextOrHide(itemData?.genNewExtraInfo())
    }

    //region 关注按钮
    private var mSeriesTag: Drawable? = null
    /**
     * createDataTag builds a new drawable on each call; this method returns mSeriesTag instead
     * only when that field is not null.
     */
    protected fun getSeriesTag(): Drawable {
        return mSeriesTag ?: createDataTag()
    }

    private var mLatestTag: Drawable? = null
    protected fun getLatestTag(): Drawable {
        return mSeriesTag ?: createDataTag()
    }

    fun bindFollowBt(
        btView: FollowView?,
        data: ArticlePresenter<*>?, position: Int
    ) {
        if (btView == null) return
        val itemData = data?.itemData
        // A null author id is passed to isCurrentUser as is; isNotSelf is its negation.
        val isNotSelf = !UserLoginManager.instance.isCurrentUser(itemData?.author?.id)
        // A null presenter counts as enabled.
        val isBtEnable = data?.isEnabled ?: true
        val followState = itemData?.author?.followState
        // Only followState 0 (not followed) or 1 (followed) sets the button state and makes it
        // eligible to show; any other value, including null, leaves it hidden.
        val isFollowed = when (followState) {
            0 -> {
                btView.setFollowState(false); true
            }

            1 -> {
                btView.setFollowState(true); true
            }

            else -> false
        }

        // Example: another user's article, isEnabled null, followState 1 shows the button in the
        // followed state; the same article by the current user hides it.
        val isVisible = isNotSelf && isBtEnable && isFollowed
        btView.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Set even when the button is GONE; the position is passed so the helper can act on the
        // item at that position.
        btView.setIntervalClickListener {
            data?.getActionHelper()?.onFollowClick(position)
        }
    }

    //endregion

    //region 球圈
    private var mBallCircleBg: Drawable? = null
    /**
     * Builds the background once per holder (8 dp corners) and keeps it, unless bindBallCircle has
     * already created one.
     */
    private fun getBallCircleBg(): Drawable {
        if (mBallCircleBg == null) {
            val colorDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.c_F7F7F7))
                cornerRadius = DpiUtil.dp2px(8f).toFloat()
            }
            mBallCircleBg = colorDrawable
        }
        return mBallCircleBg!!
    }

    fun bindBallCircle(
        ballCircleView: View?,
        ballCircleTitleView: TextView?,
        data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int
    ) {
        if (ballCircleView == null || ballCircleTitleView == null) return
        // Only the first entry of ballCircleList is shown; an empty or null list, or an empty
        // name, hides the view.
        val item = itemData?.ballCircleList?.getOrNull(0)
        val name = item?.name
        val isShow = name?.isNotEmpty() == true
        if (isShow) {
            // When no background is cached yet, it is created here with 10 dp corners, so
            // getBallCircleBg returns this one instead of building its own.
            if (mBallCircleBg == null) {
                val colorDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(ballCircleView.context, R.color.c_F7F7F7))
                    cornerRadius = DpiUtil.dp2px(10f).toFloat()
                }
                mBallCircleBg = colorDrawable
            }
            ballCircleView.background = getBallCircleBg()
            ballCircleView.visibility = View.VISIBLE
        } else {
            ballCircleView.visibility = View.GONE
        }
        // Installed whether or not the view is shown; the id passed to the navigator may be null.
        ballCircleView.setIntervalClickListener {
            BallCircleNavigator.openDetail(it.context, item?.id)
        }
        ballCircleTitleView.text = name
    }
    //endregion

    fun bindCreateTime(label: TextView?, data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int) {
        // The time text is whatever TextFormatter.formatTime returns for createTime.
        label?.text = TextFormatter.formatTime(itemData?.createTime)
    }


    /**
     * Rounded tag background, 7.5 dp corners, from R.color.c_FF1C00_6.
     */
    private fun createDataTag(): Drawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(itemView.context, R.color.c_FF1C00_6))
            cornerRadius = DpiUtil.dp2px(7.5f).toFloat()
        }
    }

    //region The same helpers in the form the match card (CommonArticleMatchItemVh) calls them: on the view they bind
    @JvmName("bindLikeUserListOnView")
    protected fun ArticleUserLayout?.bindLikeUserList(data: ArticlePresenter<*>?, position: Int) =
        bindLikeUserList(this, data, position)

    @JvmName("bindActionShareOnView")
    protected fun ImageView?.bindActionShare(data: ArticlePresenter<*>?, position: Int, pairSize: Boolean = false) =
        bindActionShare(this, data, position, pairSize)

    @JvmName("bindActionCommentOnView")
    protected fun View?.bindActionComment(data: ArticlePresenter<*>?, position: Int) =
        bindActionComment(this, data, position)

    @JvmName("bindInfoExtraOnView")
    protected fun TextView?.bindInfoExtra(data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int) =
        bindInfoExtra(this, data, itemData, position)

    @JvmName("bindFollowBtOnView")
    protected fun FollowView?.bindFollowBt(data: ArticlePresenter<*>?, position: Int) =
        bindFollowBt(this, data, position)

    @JvmName("bindBallCircleOnView")
    protected fun View?.bindBallCircle(
        ballCircleTitleView: TextView?, data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int
    ) = bindBallCircle(this, ballCircleTitleView, data, itemData, position)

    @JvmName("bindCreateTimeOnView")
    protected fun TextView?.bindCreateTime(data: ArticlePresenter<*>?, itemData: CommonArticleModel?, position: Int) =
        bindCreateTime(this, data, itemData, position)
    //endregion
}
