/*
 * Renders an article's bottom bar: a countdown to the buy end time, friendly tips text, like and
 * collect toggles, and a report entry. A like or collect click goes through animLike or
 * animCollect. These call toLike or toCollect to check login, flip the state and send the request.
 * They then repaint the icon and, when the state turns on, play a 500 ms Lottie animation. The
 * request callbacks write the new state into the presenter on success, or repaint the old state on
 * error. mLikeAnimator, mCollectAnimator and cutDown hold the running animations and countdown, so
 * a later click or bind can stop them.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.ArticleThumbRequest
import com.cynoria.modules.businesscommon.article.model.ArticleUncollectRequest
import com.cynoria.modules.businesscommon.article.model.ArticleUnlikeRequest
import com.cynoria.modules.businesscommon.article.model.CollectArticleRequest
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.home.business.maintab.tabv.view.VSaleTimeView
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class VArticleBottomPartVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleBottomPresenter>(
    context, parent, R.layout.v_article_bottom_part_vh_layout
) {
    /**
     * Last like animation started by animLike, kept so a new click or a forced state change can
     * cancel it. Cancelling a running ValueAnimator also fires its end listener, which shows the
     * icon again and hides the Lottie view.
     */
    private var mLikeAnimator: ValueAnimator? = null
    private var mCollectAnimator: ValueAnimator? = null
    /**
     * Handles a collect click. The old animator is cancelled first so two animations never drive
     * the same Lottie view at once. When toCollect returns null because login is needed, nothing
     * else changes. Turning collect off just shows the static icon. Turning it on hides the icon,
     * shows the Lottie view and drives its progress from 0 to 1 over 500 ms, after which
     * CollectAnimatorListener restores the icon.
     */
    private fun animCollect(
        presenter: ArticleBottomPresenter?,
        view: View?,
        lottieView: LottieAnimationView?,
    ) {
        if (view == null || lottieView == null) {
            return
        }
        mCollectAnimator?.cancel()
        val holder = toCollect(presenter) ?: return
        val newCollectState = holder.value
        // The icon is repainted at once with the target state, before the request answers; on
        // failure CollectRequestCallback repaints the old state.
        collectStateChanged(newCollectState)
        if (newCollectState == 0) {
            view.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
        } else {
            view.visibility = View.INVISIBLE
            lottieView.visibility = View.VISIBLE
            val animator = ValueAnimator()
            animator.setFloatValues(0f, 1f)
            animator.duration = 500
            animator.addListener(CollectAnimatorListener(view, lottieView))
            animator.addUpdateListener { valueAnimator -> lottieView.progress = valueAnimator.animatedFraction }
            animator.start()
            mCollectAnimator = animator
        }
    }

    /**
     * Same flow as animCollect for the like button, using toLike, likeStateChanged and
     * LikeAnimatorListener.
     */
    private fun animLike(presenter: ArticleBottomPresenter?, view: View?, lottieView: LottieAnimationView?) {
        if (view == null || lottieView == null) {
            return
        }
        mLikeAnimator?.cancel()
        val holder = toLike(presenter) ?: return
        val newLikeState = holder.value
        likeStateChanged(newLikeState)
        if (newLikeState == 0) {
            view.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
        } else {
            view.visibility = View.INVISIBLE
            lottieView.visibility = View.VISIBLE
            val animator = ValueAnimator()
            animator.setFloatValues(0f, 1f)
            animator.duration = 500
            animator.addListener(LikeAnimatorListener(view, lottieView))
            animator.addUpdateListener { valueAnimator -> lottieView.progress = valueAnimator.animatedFraction }
            animator.start()
            mLikeAnimator = animator
        }
    }

    /**
     * Sets the collect icon: 1 shows the collected drawable, and any other value, including null,
     * shows the uncollected one. CollectRequestCallback.onError passes force as true so a
     * still-running collect animation is also stopped.
     */
    fun collectStateChanged(newCollectState: Int?, force: Boolean? = false) {
        if (newCollectState == 1) {
            containerView?.findViewById<ImageView>(R.id.vCollectView)?.setImageResource(R.drawable.common_icon_collected)
        } else {
            containerView?.findViewById<ImageView>(R.id.vCollectView)?.setImageResource(R.drawable.common_icon_uncollect)
        }
        if(force == true){
            mCollectAnimator?.cancel()
        }
    }

    /**
     * Like counterpart of collectStateChanged. With force, it also cancels the like animation and
     * directly makes the static icon visible and the Lottie view gone.
     */
    fun likeStateChanged(newLikeState: Int?, force: Boolean? = false) {
        if (newLikeState == 1) {
            containerView?.findViewById<ImageView>(R.id.vActionLike)?.setImageResource(R.drawable.common_icon_liked)
        } else {
            containerView?.findViewById<ImageView>(R.id.vActionLike)?.setImageResource(R.drawable.common_icon_unlike)
        }
        if(force == true){
            mLikeAnimator?.cancel()
            containerView?.findViewById<ImageView>(R.id.vActionLike)?.visibility = View.VISIBLE
            containerView?.findViewById<LottieAnimationView>(R.id.vLikeAnim)?.visibility = View.GONE
        }
    }

    /**
     * Returns null without sending anything when the user must log in. Otherwise it picks the
     * target state from presenter.isCollect, sends the collect or uncollect request, and returns
     * the target state in a Holder for animCollect.
     */
    private fun toCollect(presenter: ArticleBottomPresenter?): Holder<Int>? {
        if (UserLoginManager.getInstanceHolder().needsLogin()) {
            return null
        }
        val collectState = presenter?.isCollect
        // Example: isCollect 1 gives 0 (uncollect); 0, null or any other value gives 1 (collect).
        val newCollectState = if (collectState == null || collectState != 1) 1 else 0
        val request: BaseRequest =
            if (newCollectState == 1) CollectArticleRequest(presenter?.itemData?.articleId ?: "", "2") else ArticleUncollectRequest(
                presenter?.itemData?.articleId ?: "",
                "2"
            )
        // The callback gets both states: on success the target goes into the presenter, and on
        // error the old one goes back onto the icon.
        NetworkClient.getInstance().execute(request, CollectRequestCallback(presenter, newCollectState, this, collectState))
        return Holder<Int>(newCollectState)
    }

    /**
     * Like counterpart of toCollect: same login check and flip, based on presenter.isLike, sending
     * a thumb or an unlike request.
     */
    private fun toLike(presenter: ArticleBottomPresenter?): Holder<Int>? {
        if (UserLoginManager.getInstanceHolder().needsLogin()) {
            return null
        }
        val likeState = presenter?.isLike
        val newLikeState = if (likeState == null || likeState != 1) 1 else 0
        val request: BaseRequest =
            if (newLikeState == 1) ArticleThumbRequest(presenter?.itemData?.articleId ?: "", "2") else ArticleUnlikeRequest(
                presenter?.itemData?.articleId ?: "",
                "2"
            )
        NetworkClient.getInstance().execute(request, LikeRequestCallback(presenter, newLikeState, this, likeState))
        return Holder<Int>(newLikeState)
    }

    /**
     * Countdown subscription from the latest bind; onBind disposes and clears it first, so a
     * rebind stops the previous item's ticks.
     */
    private var cutDown: Disposable? = null
    /**
     * Binds the countdown, the tips, the like and collect states and the like, collect and report
     * clicks from the item data. Nothing happens when itemData is null.
     */
    override fun onBind(presenter: ArticleBottomPresenter?, position: Int) {
        cutDown?.dispose()
        cutDown = null
        presenter?.itemData?.let {
            containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setMatchDown()
            // Whole seconds until buyEndTime. A null buyEndTime gives 0. Example: an end
            // 100 s ahead gives 100.
            val buyEndTime = it.buyEndTime?.let { end -> DateUtils.parseDateTime(end) / 1000 - Calendar.getInstance().timeInMillis / 1000 } ?: 0L
            // The countdown shows only when at least one whole second remains; 0 or an end already
            // passed hides the view.
            if (buyEndTime - 1 >= 0) {
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.visibility = View.VISIBLE
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setTimeSecond((buyEndTime-1).toInt())
                // Tick once per second and show the seconds left until the buy end time.
                cutDown = Observable.interval(1, TimeUnit.SECONDS)
                    .take(buyEndTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { i: Long ->
                        if (cutDown == null) {
                            // Skips the tick once cutDown has been cleared by a later bind.
                            return@subscribe
                        }
                        // take(buyEndTime) emits i from 0 to buyEndTime - 1. Example: buyEndTime
                        // 100 shows 99 at bind, then 99, 98 … down to 0 for i = 0 to 99, the last
                        // one 100 s after bind.
                        containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setTimeSecond((buyEndTime -1 - i).toInt())
                    }
            }else{
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.visibility = View.GONE
            }

            // Null or empty tips leave the current text unchanged.
            if (it.friendlyTips?.isNotEmpty() == true) {
                containerView?.findViewById<TextView>(R.id.vArticleBottomHelpView)?.text =  it.friendlyTips
            }
            // The icons come from the presenter state. These calls omit force, so running
            // animators are left alone.
            likeStateChanged(presenter?.isLike)
            collectStateChanged(presenter?.isCollect)
            // The clicked view is passed as the static icon, and the matching Lottie view is
            // looked up on each click.
            containerView?.findViewById<View>(R.id.vActionLike)?.setIntervalClickListener { v ->
                animLike(presenter, v, containerView?.findViewById(R.id.vLikeAnim))
            }
            containerView?.findViewById<View>(R.id.vCollectView)?.setIntervalClickListener { v ->
                animCollect(presenter, v, containerView?.findViewById(R.id.vCollectAnim))
            }
            val vArticleBottomReportLayout: View? =
                containerView?.findViewById(R.id.vArticleBottomReportLayout)
           // Report opens CommonReportActivity for this article only when no login is needed.
           vArticleBottomReportLayout?.setIntervalClickListener  { _ ->
                if (UserLoginManager.getInstanceHolder().needsLogin()) {
                    return@setIntervalClickListener
                }
                CommonReportActivity.launcher.launch(context, it.articleId,true)
            }
        }
    }
}

/**
 * Swaps the collect icon for the Lottie view while the animation runs, and swaps back when it ends
 * or is cancelled.
 */
private class CollectAnimatorListener(
    private val view: View,
    private val lottieView: LottieAnimationView,
) : SimpleAnimatorLisenter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        view.visibility = View.VISIBLE
        lottieView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        view.visibility = View.GONE
        lottieView.visibility = View.VISIBLE
    }
}

/**
 * Same swap as CollectAnimatorListener, for the like icon and its Lottie view.
 */
private class LikeAnimatorListener(
    private val view: View,
    private val lottieView: LottieAnimationView,
) : SimpleAnimatorLisenter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        view.visibility = View.VISIBLE
        lottieView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        view.visibility = View.GONE
        lottieView.visibility = View.VISIBLE
    }
}

/**
 * Receives the answer to a collect or uncollect request. It holds the view holder so a failure can
 * repaint the icon.
 */
private class CollectRequestCallback(
    private val presenter: ArticleBottomPresenter?,
    private val newCollectState: Int,
    private val viewHolder: VArticleBottomPartVh,
    private val oldCollectState: Int?,
) : BusinessResponseCallback<Any>() {
    override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
        // Restore the previous state when the request fails.
        viewHolder.collectStateChanged(oldCollectState, true)
    }

    /**
     * Only success stores the new state in the presenter; toCollect reads that value on the next
     * click to choose the next request.
     */
    override fun onSuccess(response: Any?) {
        presenter?.changeCollectState(newCollectState)
    }
}

/**
 * Like counterpart of CollectRequestCallback, calling changeLikeState and likeStateChanged.
 */
private class LikeRequestCallback(
    private val presenter: ArticleBottomPresenter?,
    private val newLikeState: Int,
    private val viewHolder: VArticleBottomPartVh,
    private val oldLikeState: Int?,
) : BusinessResponseCallback<Any>() {
    override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
        // Restore the previous state when the request fails.
        viewHolder.likeStateChanged(oldLikeState, true)
    }

    override fun onSuccess(response: Any?) {
        presenter?.changeLikeState(newLikeState)
    }
}
