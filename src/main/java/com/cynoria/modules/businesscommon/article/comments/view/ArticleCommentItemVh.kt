/*
 * Binds one article comment row inside a recycled RecyclerView holder: the author header, the
 * expandable text, the relative time, the reply count, nested replies and the like controls.
 * onBind is the entry point. It calls bindUserInfo and then bindLikeFrame, and a tap on the like
 * button leads to animLike, which toggles the like through ArticleCommentLikeManager and passes
 * the result back through the presenter's onEvent. The pending highlight Runnable and the like
 * animator live on the holder across binds, so each new bind or tap clears the old one first. The
 * presenter flags isExpanded and isLoaded are written back so a rebound row keeps its state.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.core.view.textview.ExpandTextView
import com.cynoria.core.view.textview.ExpandTextViewChangeListener
import com.cynoria.core.view.textview.TagTextView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.action.ArticleCommentLikeManager
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.model.LikeUserListRequest
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.businesscommon.event.ItemEventTracker
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businesscommon.userlist.CommonUserListActivity
import com.cynoria.modules.businesscommon.userlist.CommonUserListFactory
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.view.LevelView
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.common.util.StringUtils
import com.cynoria.network.request.BaseRequest
import kotlin.math.max

/**
 * 评论item
 */
class ArticleCommentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleCommentPresenter>(context, parent, R.layout.common_article_comments_item) {

    /**
     * Renders the nested reply rows. It is attached to innerCommentList once in init and refilled
     * from the presenter's extraItems on every bind.
     */
    private val mInnerAdapter = CommonRenderAdapter()
    private var mData: ArticleCommentPresenter? = null
    /**
     * Kept so a second tap on the like button can cancel the previous 500 ms animation before a
     * new one starts.
     */
    private var mLikeAnimator: ValueAnimator? = null
    /**
     * The pending task that ends the highlight. It is held so a recycled holder can remove it
     * before binding different data.
     */
    private var mTwinkleAction: Runnable? = null

    init {
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.layoutManager = LinearLayoutManager(context)
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.adapter = mInnerAdapter
    }

    override fun onBind(data: ArticleCommentPresenter?, position: Int) {
        mData == data
        mData = data
        val itemData = data?.itemData
        itemView.setIntervalClickListener {
            data?.listener?.onItemClicked(data)
            ItemEventTracker.trackItemWithInfo("评论详情", data?.itemData?.articleId, data?.itemData?.poi, data?.itemData?.commentId)
        }
        itemView.setOnLongClickListener {
            data?.listener?.onItemLongClicked(data)
            true
        }

        // Holders are reused, so a Runnable left from an earlier bind could still fire. It would
        // hide the highlight on the new row and clear isExpanded on the old presenter.
        mTwinkleAction?.let {
            itemView.removeCallbacks(it)
            mTwinkleAction = null
        }

        val highlightId = data?.isExpanded
        // Rows flagged isExpanded show twinkleView for 2000 ms. The Runnable then sets the flag
        // back to false, so later rebinds of the same presenter do not show the highlight again.
        if (highlightId == true) {
            containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.VISIBLE
            mTwinkleAction = Runnable {
                data?.isExpanded = false
                containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.GONE
            }
            itemView.postDelayed(mTwinkleAction, 2000L)
        } else {
            containerView?.findViewById<View>(R.id.twinkleView)?.visibility = View.GONE
        }

        bindUserInfo(data, itemData)

        // 文本内容
        containerView?.findViewById<ExpandTextView>(R.id.commentContent)?.setContent(data?.summary, data?.isLoaded ?: false)
        // Sets isLoaded once the text is expanded. The setContent call above passes that flag, so
        // a row scrolled away and rebound opens already expanded.
        containerView?.findViewById<ExpandTextView>(R.id.commentContent)?.setMCallback(object : ExpandTextViewChangeListener {
            override fun onExpand() {
                data?.isLoaded = true
            }
        })

        // 发布时间
        containerView?.findViewById<TextView>(R.id.commentTime)?.text = TextFormatter.formatTimeAgo(itemData?.createTime)

        // 回复
        var leftReplyNum: Int = 0
        // The reply label appears only when the presenter is visible and the comment has an id. It
        // shows the replies not yet listed inline.
        if (data?.isVisible == true && itemData?.commentId != null) {
            containerView?.findViewById<TagTextView>(R.id.replyNum)?.visibility = View.VISIBLE
            val currentReplyNum = itemData.innerList?.size ?: 0
            // Example: replyNum "12" with 3 inline replies gives 9, which is shown as
            // formatCount(9) plus "回复". An unparseable replyNum counts as 0, so max clamps 0 − 3
            // to 0 and the label is just "回复".
            leftReplyNum = max(0, StringUtils.parseIntOrDefault(itemData.replyNum, 0) - currentReplyNum)
            if (leftReplyNum > 0) {
                containerView?.findViewById<TagTextView>(R.id.replyNum)?.text =
                    TextFormatter.formatCount(leftReplyNum) + "回复"
            } else {
                containerView?.findViewById<TagTextView>(R.id.replyNum)?.text = "回复"
            }
        } else {
            containerView?.findViewById<TagTextView>(R.id.replyNum)?.visibility = View.GONE
        }
        // The lambda captures leftReplyNum as computed in this bind. The listener receives the
        // remaining count, not the total.
        containerView?.findViewById<View>(R.id.replyNum)?.setIntervalClickListener {
            data?.listener?.onItemPartClicked(data, leftReplyNum)
            if (itemView.context is NativeArticleDetailActivity) ItemEventTracker.trackItemIndex(
                "回复",
                data?.itemData?.articleId,
                data?.itemData?.poi
            )
        }

        // 内部回复
        mInnerAdapter.setDataList(data?.extraItems)
        containerView?.findViewById<RecyclerView>(R.id.innerCommentList)?.visibility =
            if (data?.extraItems?.isNotEmpty() == true) View.VISIBLE else View.GONE

        bindLikeFrame(data)

        // 匹配
        if (data?.isHighlighted == true) {
            containerView?.findViewById<View>(R.id.nameStartLine)?.visibility = View.GONE
            containerView?.findViewById<View>(R.id.matchLine)?.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<View>(R.id.nameStartLine)?.visibility = View.VISIBLE
            containerView?.findViewById<View>(R.id.matchLine)?.visibility = View.GONE
        }

        // 赞过的人数
        val realRepliesVisible = data?.isRepliesVisible == true
        // A missing or unparseable likeNum counts as 0. The "liked by" entry is then hidden even
        // when isRepliesVisible is true.
        val likeNum = StringUtils.parseIntOrDefault(itemData?.likeNum, 0)
        if (realRepliesVisible && likeNum > 0) {
            containerView?.findViewById<LinearLayout>(R.id.likeNumFrame)?.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.likedNum)?.text = TextFormatter.formatCount(likeNum) + "人赞过"
            containerView?.findViewById<View>(R.id.likeNumFrame)?.setIntervalClickListener {
                CommonUserListActivity.start(it.context, object : CommonUserListFactory {
                    // Called once for each page the user list loads. Every request carries the
                    // same articleId and commentId, with only the page number changing.
                    override fun genRequestModel(page: Int): BaseRequest =
                        LikeUserListRequest(itemData?.articleId, itemData?.commentId, page)

                    override fun genEmptyStr(): String = "还没有赞过的人哦～"

                    override fun genTitle(): String = "赞过的人"
                })
            }
        } else {
            containerView?.findViewById<LinearLayout>(R.id.likeNumFrame)?.visibility = View.GONE
        }
    }

    private fun bindUserInfo(data: ArticleCommentPresenter?, itemData: ArticleCommentModel?) {
        val authorInfo = itemData?.author
        // Shared by the name and level views. The avatar gets its own listener because it also
        // sends a tracking event when the screen is NativeArticleDetailActivity.
        val jumpAction: (View) -> Unit = {
            UserProfileNavigator.openUserProfile(itemView.context, authorInfo?.id)
        }
        containerView?.findViewById<View>(R.id.authorAvatar)?.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(itemView.context, authorInfo?.id)
            if (itemView.context is NativeArticleDetailActivity) ItemEventTracker.trackItemIndex(
                "评论头像",
                data?.itemData?.articleId,
                data?.itemData?.poi
            )
        }
        containerView?.findViewById<View>(R.id.authorName)?.setIntervalClickListener(jumpAction)
        containerView?.findViewById<View>(R.id.authorLevel)?.setIntervalClickListener(jumpAction)

        // 作者信息
        containerView?.findViewById<WebImageView>(R.id.authorAvatar)?.loadAvatar(authorInfo?.avatar?.mimgUrl)
        containerView?.findViewById<TextView>(R.id.authorName)?.text = authorInfo?.nickName

        // 角色信息
        val authorRoleRes = CommonUserModel.getRoleIcon(authorInfo?.role)
        // A null icon explicitly clears the drawable, so a recycled holder does not keep the
        // previous author's role icon.
        if (authorRoleRes != null) containerView?.findViewById<ImageView>(R.id.authorLogo)?.setImageResource(authorRoleRes)
        else containerView?.findViewById<ImageView>(R.id.authorLogo)?.setImageDrawable(null)

        val level = authorInfo?.level
        // The level view is hidden when the author has no level. setLevel is called only with a
        // non-null value.
        if (level != null) {
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.VISIBLE
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.setLevel(level)
        } else {
            containerView?.findViewById<LevelView>(R.id.authorLevel)?.visibility = View.GONE
        }

        containerView?.findViewById<ImageView>(R.id.authorTag)?.visibility =
            if (itemData?.isAuthorUser() == true) View.VISIBLE else View.GONE
        containerView?.findViewById<ImageView>(R.id.ownerTag)?.visibility = if (data?.isLiked == true) View.VISIBLE else View.GONE
    }

    /********************************* 赞 ***************************************/

    private fun bindLikeFrame(data: ArticleCommentPresenter?) {
        val item = data?.itemData
        // With no item data, or when invalid() is true, the whole like block is hidden and no
        // click listener is set.
        if (item == null || item.invalid()) {
            containerView?.findViewById<FrameLayout>(R.id.likeActionFrame)?.visibility = View.GONE
            return
        }

        containerView?.findViewById<FrameLayout>(R.id.likeActionFrame)?.visibility = View.VISIBLE
        val likeView = containerView?.findViewById<ImageView>(R.id.likeView)
        // The icon reflects item.isLike at bind time. After a toggle the icon is not swapped here;
        // animLike only switches visibility between likeView and the Lottie view.
        likeView?.setImageResource(
            if (item.isLike == true) R.mipmap.common_article_icon_like_selected else R.mipmap.common_article_icon_like
        )
        // 点赞数量
        val views = StringUtils.parseIntOrDefault(item.likeNum, 0)
        // A count of zero or below, or an unparseable likeNum, hides the number. Otherwise
        // formatCount formats it for display.
        if (views <= 0) {
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.text = TextFormatter.formatCount(views)
            containerView?.findViewById<TextView>(R.id.tvLikeNum)?.visibility = View.VISIBLE
        }

        // The views are looked up when the listener is set, but animLike receives the presenter
        // captured in this bind.
        containerView?.findViewById<FrameLayout>(R.id.likeFrame)?.setIntervalClickListener {
            animLike(likeView, containerView?.findViewById<LottieAnimationView>(R.id.animView), data)
        }
    }

    private fun animLike(likeView: View?, animView: LottieAnimationView?, data: ArticleCommentPresenter?) {
        // Both views are needed to swap between the static icon and the Lottie animation. Without
        // them the tap does nothing, and the like is not toggled.
        if (likeView == null || animView == null) return
        // 取消上一次的动画
        mLikeAnimator?.cancel()

        val item = data?.itemData
        val isLike = item?.isLike == true
        // A likeNum that does not parse is treated as 0 before it goes to the manager.
        val likeNum = StringUtils.parseIntOrNull(item?.likeNum) ?: 0
        // When the manager returns null, the method stops. No event is sent and the views stay as
        // they are.
        val targetInfo = ArticleCommentLikeManager.getInstanceLazy().toggleLikeDefault(item?.articleId, item?.commentId, isLike, likeNum) ?: return

        // first carries the new like state and second the value sent with it. The presenter is
        // told about them before any view changes.
        data?.onEvent(item?.articleId, item?.commentId, targetInfo.first, targetInfo.second)
        // Only an explicit false takes the unlike path. A null first falls into the else branch
        // and plays the like animation.
        if (targetInfo.first == false) {
            likeView.visibility = View.VISIBLE
            animView.visibility = View.GONE
            if (itemView.context is NativeArticleDetailActivity) ItemEventTracker.trackLikeDetail(
                data?.itemData?.articleId,
                data?.itemData?.poi,
                "0"
            )
        } else {
            // The icon is made INVISIBLE before start() so the Lottie view takes over at once.
            // onAnimationStart then changes it to GONE.
            likeView.visibility = View.INVISIBLE
            animView.visibility = View.VISIBLE
            if (itemView.context is NativeArticleDetailActivity) ItemEventTracker.trackLikeDetail(
                data?.itemData?.articleId,
                data?.itemData?.poi,
                "1"
            )

            // The float values 0 to 1 over 500 ms are copied into the Lottie progress on each
            // update. Example: 250 ms into the run, the Lottie view shows its halfway frame.
            val animator = ValueAnimator()
            animator.setFloatValues(0f, 1f)
            animator.duration = 500L
            animator.addListener(object : SimpleAnimatorLisenter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    likeView.visibility = View.VISIBLE
                    animView.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    likeView.visibility = View.GONE
                    animView.visibility = View.VISIBLE
                }
            })
            animator.addUpdateListener {
                animView.progress = it.animatedFraction
            }
            animator.start()
            // Stored after start() so the next tap, or the next call to this method, can cancel
            // it.
            mLikeAnimator = animator
        }
    }
}
