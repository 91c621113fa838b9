/*
 * Runs the match detail screen in one of two modes picked by displayType. In data mode it loads
 * stats for matchId and sportId. In group mode it loads a group by groupId and lets a switch push
 * the data tabs over the group tabs. initAfterCreate wires clicks, event-bus observers and the
 * first presenter request. The MatchDetailViewContract overrides take the loaded results, cache
 * them in fields and rebind the header, tab layouts and child fragments. The header scales and
 * fades on every app bar offset change. Flags such as groupTabOpen, headAnimShown, groupInactive
 * and autoBoundMatch carry state between these callbacks, so a change on one path usually affects
 * the others.
 */
package com.cynoria.modules.match.business.soccer.detail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.FloatUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadTeamAvatarCached
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.home.view.BlockableTabLayout
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.data.MatchDataTabFragment
import com.cynoria.modules.match.business.group.MatchGroupTabFragment
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupMatchInfo
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.model.MatchDetailDisplay
import com.cynoria.modules.match.business.group.page.GroupBindMatchActivity
import com.cynoria.modules.match.business.group.view.AnimatorImageView
import com.cynoria.modules.match.business.group.view.GiftAnimationHandler
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.soccer.detail.contract.MatchDetailPresenterContract
import com.cynoria.modules.match.business.soccer.detail.contract.MatchDetailViewContract
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchBgResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp
import com.cynoria.modules.match.business.soccer.model.SoccerShowState
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.settings.access.ChannelChecker
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class MatchSoccerDetailFragment : BaseFragment(), MatchDetailViewContract {

    /**
     * Formats the match start time for the header subtitle in bindHead. SimpleDateFormat keeps
     * mutable state, so this instance should only be shared on one thread.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    /**
     * True while slideMoreIconOut has pushed the article badge aside. While it is true, a click on
     * the badge slides it back instead of routing to its jump URL.
     */
    private var moreExpanded = false
    /**
     * The last tab handed to renderArticleTag. Its article_tags_info.jumpUrl is the target the
     * badge click routes to.
     */
    private var commonTabModel: CommonTabModel? = null

    /**
     * Bound under the key "match_id". showGroupTable overwrites it with the group's bound match
     * before it reloads team stats.
     */
    @BindIntentParam(key = "match_id")
    private var matchId: String? = null

    /**
     * Compared with "1" throughout to pick the soccer path (collect manager, state checks, default
     * header image) over the other sport. showGroupTable overwrites it as well.
     */
    @BindIntentParam(key = "sport_id")
    private var sportId: String? = null

    /**
     * When non-empty, it takes precedence over the response's own tab key when bindDataTabs and
     * bindGroupTabs choose the initial tab.
     */
    @BindIntentParam(key = "tab_index")
    private var tabIndex: String? = null

    /**
     * Compared with MatchDetailDisplay.DATA.type and GROUP.type to choose the screen mode. Nothing
     * in this class reassigns it.
     */
    @BindIntentParam(key = "display_type")
    private var displayType: String? = null

    /**
     * Drives loadEvents, the chat channel name and the login observer when non-empty. In
     * bindDataTabs, a null value lets tab selection change the app bar's scrollability.
     */
    @BindIntentParam(key = "group_id")
    private var groupId: String? = null

    /**
     * Created in initAfterCreate only when null, and set back to null in onDestroyView. Every call
     * goes through ?., so calls made after the view is gone do nothing.
     */
    private var presenter: MatchDetailPresenterContract? = null
    /**
     * Replaced on each bindDataTabs call. In data mode the old instance is removed in the same
     * transaction. In group mode the instance is only added when the switch is clicked.
     */
    private var dataTabFragment: MatchDataTabFragment? = null
    private var groupTabFragment: MatchGroupTabFragment? = null
    /**
     * The latest detail data, cached by showMatchDetail. addDataTabFragment uses it to seed a new
     * data fragment with current content.
     */
    private var liveResp: MatchSoccerDetailLiveResp? = null
    private var eventList: MutableList<EventSpecialModel>? = null
    private var playerKing: PlayerKingResp? = null
    private var playerData: PlayerDataResp? = null
    private var runningIndex: RunningIndexResp? = null
    /**
     * Set by showGroupTable and showGroup. addDataTabFragment, the back handling and showTips read
     * its bound match.
     */
    private var groupModel: GroupModel? = null
    /**
     * Set by bindGroupInfo. It is null when follower_num is missing or does not parse as an Int.
     */
    private var fansCount: Int? = null
    private var followStatus: Int? = null
    /**
     * The pending hide timer from scheduleCollectHide. updateCollectVisibility disposes it on any
     * non-zero scroll, and onDestroy disposes it too.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Set by renderGroupMatch when the bound match is playing, or by showGroup when the match
     * status parses to 2. When true, onLoadFinished shows the animation frame without checking
     * baseInfo.
     */
    private var autoBoundMatch = false
    /**
     * The match id from the last showGroupTable. showGroup compares the incoming group's match id
     * with it and never updates it.
     */
    private var currentMatchId: String? = null
    private var giftHandler: GiftAnimationHandler? = null
    /**
     * True while the banned layout is shown. updateHeadAnimation returns early in that state, so
     * the header is neither scaled nor faded.
     */
    private var groupInactive = false
    /**
     * True once the animation frame has been opened, either by the icon click or by a finished
     * load. updateHeadAnimation only shows and fades the frame while this is set. Both back paths
     * clear it.
     */
    private var headAnimShown = false
    private var baseInfo: MatchSoccerBaseInfo? = null
    /**
     * True while the data fragment sits on the back stack over the group tabs. The switch click
     * and showToast read it to decide whether to pop back.
     */
    private var groupTabOpen = false
    /**
     * Ratio of how far the app bar has collapsed, computed in updateHeadAnimation: 0 when fully
     * expanded. The collect hide timer reads it again when it fires.
     */
    private var scrollProgress = 0f
    /**
     * Kept so that bindDataTabs can remove the previous listener before adding a new one. Without
     * this, every detail response would stack another listener on the same tab layout.
     */
    private var dataTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.match_soccer_detail_fragment
    }

    /**
     * Uses the same drawable as placeholder and error, so the default header image stays when the
     * load fails. In group mode the url comes from background_img; in data mode it comes from the
     * bg response.
     */
    private fun loadHeadBackground(url: String?) {
        var requestOptions = RequestOptions.errorOf(R.mipmap.match_detail_head_not_ing)
        requestOptions = requestOptions.placeholder(R.mipmap.match_detail_head_not_ing)
        val headImage = requireView().findViewById<ImageView>(R.id.matchHeadBg)
        Glide.with(this)
            .load(url)
            .apply(requestOptions)
            .into(headImage!!)
    }

    /**
     * Stores the tab first, even when it is null, so the badge click always uses the last tab
     * rendered. A null tab returns before any view changes and leaves the badge as it was.
     */
    private fun renderArticleTag(commonTabModel: CommonTabModel?) {
        this.commonTabModel = commonTabModel
        if (commonTabModel == null) {
            return
        }
        val articleTagsInfo = commonTabModel.article_tags_info
        val count = articleTagsInfo?.num
        val visible = articleTagsInfo != null && articleTagsInfo.is_show == 1
        // The badge shows only when is_show is 1 and num is positive. Counts above 99 display as
        // "99+": for example, 150 gives "99+" and 42 gives "42".
        if (!visible || count == null || count <= 0) {
            val container = requireView().findViewById<FrameLayout>(R.id.matchMoreIcon)
            container?.visibility = View.GONE
        } else {
            val container = requireView().findViewById<FrameLayout>(R.id.matchMoreIcon)
            container?.visibility = View.VISIBLE
            val countLabel = if (count > 99) "99+" else count.toString()
            val countTextView = requireView().findViewById<TextView>(R.id.moreArticleCount)
            countTextView?.text = countLabel
        }
    }

    // Shrinks and moves the match header while the app bar collapses.
    private fun updateHeadAnimation() {
        // Uses view?. instead of requireView(), so a call without a view or bar returns quietly
        // rather than throwing.
        if (view?.findViewById<AppBarLayout>(R.id.matchDetailBarLayout) == null) {
            return
        }
        if (groupInactive) {
            return
        }
        // slidableHeight is the scroll range left once only the tab layout and the header's min
        // height remain. scrollDistance is how far the bar's bottom has moved up. Example: bar
        // 600, tabs 48 and min height 100 give a slidable height of 452. A bottom at 374 gives a
        // distance of 226, so the ratio is 0.5.
        val barHeight = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)!!.measuredHeight.toFloat()
        val tabBarHeight = requireView().findViewById<ConstraintLayout>(R.id.headContentFrame)!!.minHeight.toFloat()
        val slidableHeight = barHeight - requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)!!.measuredHeight - tabBarHeight
        val scrollDistance = barHeight - requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)!!.bottom
        scrollProgress = FloatUtils.clamp01(scrollDistance / slidableHeight)
        val barBottom = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)!!.bottom
        val frameWidth = requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)!!.measuredWidth.toFloat()
        val avatarBottom = requireView().findViewById<WebImageView>(R.id.iconSoccerGuest)!!.bottom.toFloat()

        // The pivot sits at the horizontal centre and at half the guest avatar's bottom, so
        // scaling shrinks the frame around that point.
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)!!.pivotX = frameWidth / 2
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)!!.pivotY = avatarBottom / 2

        // The scale runs linearly from 1 at progress 0 to targetScale at progress 1, where the
        // avatar bottom maps to 24dp. Example: avatar bottom 120px with 24dp = 72px gives a target
        // of 0.6, so progress 0.5 gives a scale of 0.8.
        val targetScale = DpiUtil.dp2px(24.0f) / avatarBottom
        val scale = FloatUtils.nanToOne(1.0f + scrollProgress * (targetScale - 1.0f))
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)?.scaleY = scale
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)?.scaleX = scale

        val headAnimTop = requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)!!.top
        // At progress 1 the pivot point is moved to midY, the middle of the collapsed tab bar area
        // below the slidable range. Example: tabBarHeight 100 and slidable 452 give midY 502. With
        // avatar bottom 120 and frame top 40, the full translation is 402, so it is 201 at
        // progress 0.5.
        val midY = tabBarHeight / 2 + slidableHeight
        val finalTranslationY = midY - avatarBottom / 2 - headAnimTop
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame)?.translationY = scrollProgress * finalTranslationY

        // The titles, state and team names fade out linearly: alpha 1 at progress 0, 0 at progress
        // 1.
        val invertedAlpha = 1 - scrollProgress
        requireView().findViewById<TextView>(R.id.soccerHeadTitle)?.alpha = invertedAlpha
        requireView().findViewById<TextView>(R.id.soccerHeadSubtitle)?.alpha = invertedAlpha
        requireView().findViewById<TextView>(R.id.soccerMatchState)?.alpha = invertedAlpha
        requireView().findViewById<TextView>(R.id.tvSoccerHostName)?.alpha = invertedAlpha
        requireView().findViewById<TextView>(R.id.tvSoccerGuestName)?.alpha = invertedAlpha

        // Only an exact progress of 0 starts the hide timer. Any other value cancels it and shows
        // the follow button.
        updateCollectVisibility(scrollProgress)

        // With no child web view, the animation frame is hidden. With one, the frame is made
        // visible only when shouldRetryLoad() is true, progress is at most 0.3 and headAnimShown
        // is set. The web container then fades from 1 to 0 over that range, for example alpha 0.5
        // at progress 0.15. Past 0.3 the frame hides and alpha resets to 1.
        val headAnimFrame = requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)
        if (headAnimFrame!!.childCount <= 0) {
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
        } else {
            val animWebView = headAnimFrame.getChildAt(0) as ArenaWebView
            if (animWebView.shouldRetryLoad()) {
                if (scrollProgress <= 0.3f) {
                    if (headAnimShown) {
                        requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.VISIBLE
                        val animAlpha = scrollProgress / 0.3f
                        requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)?.alpha = 1 - animAlpha
                    }
                } else if (headAnimShown) {
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
                    requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)?.alpha = 1f
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
            }
        }

        // The info block fades with progress and is fully transparent from 0.8 on. The compact
        // title stays at 0 below 0.5 and then equals the progress: 0.49 gives 0, 0.5 gives 0.5, 1
        // gives 1.
        val infoAlpha = 1 - (if (scrollProgress >= 0.8f) 1f else scrollProgress)
        requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.alpha = infoAlpha
        requireView().findViewById<ConstraintLayout>(R.id.headTitleFrame)?.alpha = if (scrollProgress < 0.5f) 0f else scrollProgress
    }

    /**
     * Undoes the open branch of the switch click in addGroupTabFragment. It pops the data fragment
     * pushed with addToBackStack, slides the switch back, moves the data tab layout off to the
     * right, restores the switch label and icon, and leaves the app bar pinned.
     */
    private fun backToDataTab() {
        requireFragmentManager().popBackStack()
        slideTabSwitchBack()
        slideDataTabOut(false)
        setAppBarScrollable(false)
        requireView().findViewById<TextView>(R.id.matchTabSwitchName)?.text = requireContext().getString(R.string.tab_data)
        requireView().findViewById<ImageView>(R.id.matchTabSwitchIcon)?.setImageResource(R.mipmap.calendar_pre_icon)
    }

    /**
     * Destroys the existing ArenaWebView before detaching it. The cast relies on showTips being
     * the only code in this class that adds children to this container.
     */
    private fun clearHeadAnimView() {
        val headAnimFrame = requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)
        if (headAnimFrame!!.childCount > 0) {
            val animWebView = headAnimFrame.getChildAt(0) as ArenaWebView
            animWebView.destroy()
        }
        requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)?.removeAllViews()
    }

    /**
     * Switches the header to the banned state and sets groupInactive, which stops
     * updateHeadAnimation. The ban text comes from banned_info. The notice, empty-notice,
     * add-match and match rows are all hidden so that only the ban row shows.
     */
    private fun showInactiveGroup(groupModel: GroupModel) {
        groupInactive = true
        requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.groupNoticeLayout)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.groupUserEmptyNoticeView)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.groupBanLayout)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.groupBanContent)?.text = groupModel.groupInfo?.banned_info
        requireView().findViewById<LinearLayout>(R.id.groupMasterEmptyNoticeLayout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.groupEmptyMatchAddLayout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.groupMatchLayout)?.visibility = View.GONE
    }

    private fun renderMatchInfo(matchInfo: GroupMatchInfo) {
        requireView().findViewById<TextView>(R.id.groupMatchTournament)?.text = matchInfo.tournament_name
        requireView().findViewById<TextView>(R.id.groupMatchTime)?.text = DateUtils.formatMonthDayTimeFromString(matchInfo.match_time)
        requireView().findViewById<TextView>(R.id.groupHomeTeamName)?.text = matchInfo.home_team_name
        requireView().findViewById<WebImageView>(R.id.groupHomeTeamImg)?.setImageURI(matchInfo.home_logo)
        requireView().findViewById<TextView>(R.id.groupAwayTeamName)?.text = matchInfo.away_team_name
        requireView().findViewById<WebImageView>(R.id.groupAwayTeamImg)?.setImageURI(matchInfo.away_logo)
    }

    /**
     * Without a bound match, it tears down the animation, hides the match row and change button,
     * clears the old match texts, and offers the add button only to the group master. With a bound
     * match, it shows the match row; for the master it also adds a change button preloaded with
     * the current sport and match ids.
     */
    private fun renderGroupMatch(groupModel: GroupModel) {
        val matchInfo = groupModel.match_info
        val haveBind = groupModel.haveBindMatch()
        if (!haveBind) {
            clearHeadAnimView()
            requireView().findViewById<LinearLayout>(R.id.groupMatchLayout)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
            // Clears the texts and logos so the previous binding's match does not linger after it
            // is removed.
            clearMatchInfo()
            if (groupModel.isCurrentGroupMaster()) {
                requireView().findViewById<LinearLayout>(R.id.groupEmptyMatchAddLayout)?.visibility = View.VISIBLE
                // Launches the bind screen with null sport and match ids, since no match is bound
                // yet.
                requireView().findViewById<View>(R.id.groupAddMatchBtn)!!.setIntervalClickListener {
                    GroupBindMatchActivity.launcher.launch(requireContext(), null, null, true, false)
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.groupEmptyMatchAddLayout)?.visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.groupMatchLayout)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.groupEmptyMatchAddLayout)?.visibility = View.GONE
            if (matchInfo != null) {
                renderMatchInfo(matchInfo)
                if (groupModel.isCurrentGroupMaster()) {
                    requireView().findViewById<Button>(R.id.groupMatchChangeBtn)?.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.groupMatchChangeBtn)!!.setIntervalClickListener {
                        GroupBindMatchActivity.launcher.launch(requireContext(), matchInfo.sport_id, matchInfo.match_id, true, false)
                    }
                } else {
                    requireView().findViewById<Button>(R.id.groupMatchChangeBtn)?.visibility = View.GONE
                }
            }
        }
        // Recomputed after every render in both branches, so an unbound or finished match resets
        // autoBoundMatch to false.
        val currentMatchInfo = groupModel.match_info
        autoBoundMatch = currentMatchInfo != null && currentMatchInfo.matchIsPlaying()
    }

    private fun renderGroupNotice(groupModel: GroupModel) {
        val announcement = groupModel.groupInfo?.announcement
        // A null or empty announcement shows the master's empty prompt to the master and the plain
        // empty notice to everyone else. Otherwise the announcement text is shown and both empty
        // views are hidden.
        if (announcement.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.groupNoticeLayout)?.visibility = View.GONE
            if (groupModel.isCurrentGroupMaster()) {
                requireView().findViewById<LinearLayout>(R.id.groupMasterEmptyNoticeLayout)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.groupUserEmptyNoticeView)?.visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.groupMasterEmptyNoticeLayout)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.groupUserEmptyNoticeView)?.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.groupNoticeLayout)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.groupMasterEmptyNoticeLayout)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.groupUserEmptyNoticeView)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.groupNoticeLayout)?.text = announcement
        }
    }

    private fun clearMatchInfo() {
        requireView().findViewById<TextView>(R.id.groupMatchTournament)?.text = ""
        requireView().findViewById<TextView>(R.id.groupMatchTime)?.text = ""
        requireView().findViewById<TextView>(R.id.groupHomeTeamName)?.text = ""
        requireView().findViewById<WebImageView>(R.id.groupHomeTeamImg)?.setImageURI("")
        requireView().findViewById<TextView>(R.id.groupAwayTeamName)?.text = ""
        requireView().findViewById<WebImageView>(R.id.groupAwayTeamImg)?.setImageURI("")
    }

    /**
     * Animates back to translationX 0 from wherever the badge currently is, over 200 ms.
     */
    private fun slideMoreIconBack() {
        moreExpanded = false
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchMoreIcon), "translationX", 0f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
        }.start()
    }

    private fun showDataTab() {
        requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.VISIBLE
        // Starts from the layout's current translation, so a slide-out that is still running
        // reverses from its present position. The attached listener has empty bodies.
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchDataTabLayout), "translationX", requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)!!.translationX, 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }.start()
    }

    private fun slideDataTabOut(immediate: Boolean) {
        // The layout moves from 0 to the screen width, off to the right. immediate uses a 1 ms
        // duration, which makes the hide effectively instant when the group tabs first appear. The
        // layout stays VISIBLE and is off-screen only by translation.
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchDataTabLayout), "translationX", 0f, com.blankj.utilcode.util.ScreenUtils.getScreenWidth().toFloat()).apply {
            duration = if (immediate) 1 else 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }.start()
    }

    /**
     * Sets the flag before the animation starts, so a quick second click on the badge already sees
     * the expanded state.
     */
    private fun slideMoreIconOut() {
        moreExpanded = true
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchMoreIcon), "translationX", DpiUtil.dp2px(66.5f).toFloat()).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * Builds a new data fragment from the cached fields so it starts with the latest data. In data
     * mode it hides the switch and group tabs and swaps the fragment in one transaction. In group
     * mode it only stores the fragment, which the switch click adds later.
     */
    private fun addDataTabFragment(selectedIndex: Int, tabs: MutableList<CommonTabModel>) {
        val dataTabFragment = MatchDataTabFragment()
        dataTabFragment.setBaseInfo(sportId, matchId, baseInfo, this)
        dataTabFragment.setMatchData(liveResp, eventList, playerKing, playerData, runningIndex)
        dataTabFragment.setTabs(selectedIndex, tabs)
        val oldDataTabFragment = this.dataTabFragment
        this.dataTabFragment = dataTabFragment

        if (displayType == MatchDetailDisplay.DATA.type) {
            requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)?.visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.matchGroupTabContainer)?.visibility = View.INVISIBLE
            val transaction = requireFragmentManager().beginTransaction()
            if (oldDataTabFragment != null) {
                transaction.remove(oldDataTabFragment)
            }
            transaction.add(R.id.matchTabFragmentContainer, dataTabFragment)
                .commit()
        } else {
            // The switch is offered only when the group's bound match is playing. A null
            // groupModel or match_info counts as not playing.
            val isPlaying = groupModel?.match_info?.matchIsPlaying() == true
            if (isPlaying) {
                requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Adds the group fragment, moves the data tab layout off-screen at once, pins the app bar,
     * then wires the data/group switch. The switch uses an interval of 1000 passed to
     * setIntervalClickListener.
     */
    private fun addGroupTabFragment(selectedIndex: Int, tabs: MutableList<CommonTabModel>) {
        val groupTabFragment = MatchGroupTabFragment()
        groupTabFragment.setup(groupModel, this)
        groupTabFragment.setTabs(selectedIndex, tabs)
        this.groupTabFragment = groupTabFragment

        slideDataTabOut(true)
        setAppBarScrollable(false)
        requireFragmentManager().beginTransaction()
            .add(R.id.matchTabFragmentContainer, groupTabFragment)
            .commit()

        requireView().findViewById<View>(R.id.matchTabSwitch)!!.setIntervalClickListener(1000) {
            // A second click while open pops back through backToDataTab and clears the flag first.
            if (groupTabOpen) {
                groupTabOpen = false
                backToDataTab()
            } else {
                // When bindDataTabs has not yet produced a data fragment, the click does nothing
                // and groupTabOpen stays false.
                val dataFragment = dataTabFragment
                if (dataFragment != null) {
                    setAppBarScrollable(false)
                    groupTabOpen = true
                    // Pushed with addToBackStack(null), so backToDataTab's popBackStack removes it
                    // again. The custom animations slide it in from the right and out on pop.
                    requireFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, 0, 0, R.anim.slide_right_out)
                        .add(R.id.matchTabFragmentContainer, dataFragment)
                        .addToBackStack(null)
                        .commit()
                    slideTabSwitchOut()
                    showDataTab()
                    requireView().findViewById<TextView>(R.id.matchTabSwitchName)?.text = requireContext().getString(R.string.tab_group)
                    requireView().findViewById<ImageView>(R.id.matchTabSwitchIcon)?.setImageResource(R.mipmap.calendar_back_icon)
                }
            }
        }
    }

    /**
     * A null state leaves the click unbound. The click stops when requireLogin() returns true.
     * Otherwise it requests the opposite of stateNum.status: 1 becomes 0, any other value becomes
     * 1. sportId "1" uses the soccer collect manager; anything else uses the basket one.
     */
    private fun bindFollowAction(stateNum: MatchDetailStateNumResp?) {
        if (stateNum == null) {
            return
        }
        requireView().findViewById<View>(R.id.matchDetailCollect)!!.setIntervalClickListener {
            if (UserLoginManager.getInstanceHolder().requireLogin()) {
                return@setIntervalClickListener
            }
            val targetStateNum = if (stateNum.status == 1) 0 else 1
            if (sportId == "1") {
                MatchSoccerCollectManager.getInstance().changeFollowState(matchId, targetStateNum, SoccerFollowCallback(stateNum, this))
            } else {
                MatchBasketCollectManager.getInstance().changeFollowState(matchId, targetStateNum, BasketFollowCallback(stateNum, this))
            }
        }
    }

    /**
     * The count text is the parsed fansCount followed by a fixed suffix. Text size unit 1 is
     * TypedValue.COMPLEX_UNIT_DIP. The master sees only the count at 12dp. Others see the follow
     * view at 10dp, with its label picked by follow_status == 1.
     */
    private fun bindGroupInfo(groupModel: GroupModel) {
        fansCount = groupModel.gMInfo?.follower_num?.toIntOrNull()
        requireView().findViewById<TextView>(R.id.matchGroupFansCount)?.text = "${fansCount}粉丝"
        if (groupModel.isCurrentGroupMaster()) {
            requireView().findViewById<TextView>(R.id.matchGroupAddFansView)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.matchGroupFansCount)?.setTextSize(1, 12.0f)
        } else {
            requireView().findViewById<TextView>(R.id.matchGroupAddFansView)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.matchGroupFansCount)?.setTextSize(1, 10.0f)
            if (groupModel.gMInfo?.follow_status == 1) {
                requireView().findViewById<TextView>(R.id.matchGroupAddFansView)?.text = "已关注"
            } else {
                requireView().findViewById<TextView>(R.id.matchGroupAddFansView)?.text = "+ 关注"
            }
        }
        followStatus = groupModel.gMInfo?.follow_status
        requireView().findViewById<View>(R.id.matchGroupFollowLayout)!!.setIntervalClickListener(GroupInfoClickListener(groupModel, this))
        loadHeadBackground(groupModel.background_img)
        // Inactive groups stop here after the background is loaded. Active groups clear
        // groupInactive and hide the ban row before rendering the notice and match, so a group
        // that becomes active again restores the normal header.
        if (groupModel.groupInfo?.isActive != "1") {
            showInactiveGroup(groupModel)
            return
        }
        groupInactive = false
        requireView().findViewById<LinearLayout>(R.id.groupBanLayout)?.visibility = View.GONE
        renderGroupNotice(groupModel)
        renderGroupMatch(groupModel)
    }

    /**
     * Runs on every detail, live and player-stats response, and stores baseInfo for onLoadFinished
     * and the data fragment. Header views that use INVISIBLE rather than GONE keep their space, so
     * the layout does not jump when rounds or ranks come and go.
     */
    private fun bindHead(baseInfo: MatchSoccerBaseInfo?) {
        this.baseInfo = baseInfo
        if (baseInfo?.roundInfo.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.soccerTournamentLun)?.visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.soccerTournamentLun)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.soccerTournamentLun)?.text = baseInfo?.roundInfo
        }
        val startTime = baseInfo?.genStartTime()
        val headSubtitle = if (startTime != null) dateFormat.format(startTime) else ""
        // The state text prefers the sub-state string and falls back to the state's showStr, then
        // to empty. sportId "1" uses the soccer checks; any other value uses the basket checks.
        val state: String = if (sportId == "1") {
            val soccerState = baseInfo?.checkSoccerState()
            ((baseInfo?.genSoccerSubstateStr() ?: soccerState?.showStr) ?: "")
        } else {
            val basketState = baseInfo?.checkBasketState()
            ((baseInfo?.genBasketSubstateStr() ?: basketState?.showStr) ?: "")
        }
        requireView().findViewById<TextView>(R.id.soccerHeadSubtitle)?.text = headSubtitle
        requireView().findViewById<TextView>(R.id.soccerMatchState)?.text = state
        // Opening the animation replaces the info block with the animation frame and sets
        // headAnimShown, so scrolling then fades the frame.
        requireView().findViewById<View>(R.id.tvShowAnimIcon)!!.setIntervalClickListener {
            headAnimShown = true
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.VISIBLE
        }
        val tournamentName = baseInfo?.tournament?.cnAlias
        requireView().findViewById<TextView>(R.id.soccerHeadTitle)?.text = tournamentName
        val hostInfo = baseInfo?.homeInfo
        requireView().findViewById<TextView>(R.id.tvSoccerHostName)?.text = hostInfo?.cnAlias
        // The team name and avatar clicks both ask the presenter to load the group for that team's
        // teamId, which may be null.
        requireView().findViewById<View>(R.id.tvSoccerHostName)!!.setIntervalClickListener {
            presenter?.loadGroup(hostInfo?.teamId)
        }
        requireView().findViewById<WebImageView>(R.id.iconSoccerHost)!!.loadTeamAvatarCached(hostInfo?.logo?.url)
        requireView().findViewById<View>(R.id.iconSoccerHost)!!.setIntervalClickListener {
            presenter?.loadGroup(hostInfo?.teamId)
        }
        val guestInfo = baseInfo?.awayInfo
        val guestName = guestInfo?.cnAlias
        requireView().findViewById<TextView>(R.id.tvSoccerGuestName)?.text = guestName
        requireView().findViewById<View>(R.id.tvSoccerGuestName)!!.setIntervalClickListener {
            presenter?.loadGroup(guestInfo?.teamId)
        }
        requireView().findViewById<WebImageView>(R.id.iconSoccerGuest)!!.loadTeamAvatarCached(guestInfo?.logo?.url)
        requireView().findViewById<View>(R.id.iconSoccerGuest)!!.setIntervalClickListener {
            presenter?.loadGroup(guestInfo?.teamId)
        }
        val homeScore = baseInfo?.normalScore?.team1
        val guestScore = baseInfo?.normalScore?.team2
        // When either score is null or empty, both places show "VS". Otherwise team1 "2" and team2
        // "1" give "2  -  1" in the header and "2:1" in the compact title.
        if (homeScore.isNullOrEmpty() || guestScore.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSoccerInfoView)?.text = "VS"
            requireView().findViewById<TextView>(R.id.headTitleVs)?.text = "VS"
        } else {
            requireView().findViewById<TextView>(R.id.tvSoccerInfoView)?.text = "$homeScore  -  $guestScore"
            requireView().findViewById<TextView>(R.id.headTitleVs)?.text = "$homeScore:$guestScore"
        }
        requireView().findViewById<TextView>(R.id.headTitleHostName)?.text = hostInfo?.cnAlias
        requireView().findViewById<TextView>(R.id.headTitleGuestName)?.text = guestName
        if (baseInfo?.homeRank.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSoccerHomeRank)?.visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvSoccerHomeRank)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSoccerHomeRank)?.text = baseInfo?.homeRank
        }
        if (baseInfo?.awayRank.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSoccerAwayRank)?.visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvSoccerAwayRank)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSoccerAwayRank)?.text = baseInfo?.awayRank
        }
    }

    /**
     * Returns without touching the view when isUnSafeState() is true. Status 1 is shown as
     * followed.
     */
    private fun updateFollowText(isFollowed: Boolean) {
        if (isUnSafeState()) {
            return
        }
        requireView().findViewById<TextView>(R.id.matchDetailCollect)?.text = if (isFollowed) "已关注" else "关注"
    }

    private fun slideTabSwitchOut() {
        // Moves the switch left by the screen width minus 20dp. The background drawable is swapped
        // only when the animation ends.
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchTabSwitch), "translationX", 0f, -(com.blankj.utilcode.util.ScreenUtils.getScreenWidth().toFloat() - DpiUtil.dp2px(20.0f))).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)?.setBackgroundResource(R.drawable.data_group_switch_tag_left)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }.start()
    }

    private fun slideTabSwitchBack() {
        // Returns the switch from its current translation to 0, then restores the
        // data_group_switch_tag_right background.
        ObjectAnimator.ofFloat(requireView().findViewById(R.id.matchTabSwitch), "translationX", requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)!!.translationX, 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    requireView().findViewById<LinearLayout>(R.id.matchTabSwitch)?.setBackgroundResource(R.drawable.data_group_switch_tag_right)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }.start()
    }

    /**
     * A null layout or an empty list leaves the existing tabs untouched. Otherwise the tabs are
     * rebuilt in list order, so tab position i always matches tabs[i]. TabLayout selects the first
     * tab it adds, which fires any listener already attached.
     */
    private fun populateTabs(tabLayout: TabLayout?, tabs: MutableList<CommonTabModel>?) {
        if (tabLayout == null) {
            return
        }
        if (tabs == null || tabs.isEmpty()) {
            return
        }
        tabLayout.removeAllTabs()
        var index = 0
        while (index <= tabs.size - 1) {
            val tab = tabs[index]
            val newTab = tabLayout.newTab()
            newTab.text = tab.tabName
            tabLayout.addTab(newTab)
            index = index + 1
        }
    }

    /**
     * Called on every offset change, so each offset change that lands on progress 0 schedules a
     * new hide timer.
     */
    private fun updateCollectVisibility(progress: Float) {
        if (progress == 0f) {
            scheduleCollectHide()
        } else {
            DisposableHelper.dispose(countdownDisposable)
            requireView().findViewById<TextView>(R.id.matchDetailCollect)?.visibility = View.VISIBLE
        }
    }

    // Hides the follow button after 3 seconds while the header stays fully expanded.
    private fun scheduleCollectHide() {
        countdownDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: Long? ->
                if (isUnSafeState()) {
                    return@subscribe
                }
                // Re-reads scrollProgress when the timer fires, so a bar that moved during the 3
                // seconds keeps the button visible.
                if (scrollProgress != 0f) {
                    return@subscribe
                }
                requireView().findViewById<TextView>(R.id.matchDetailCollect)?.visibility = View.INVISIBLE
            }
    }

    private fun bindDataTabs(response: CommonTabResponse?) {
        // A non-empty tabIndex wins over the response's tab key. A null list becomes an empty
        // list, so the rest runs with no tabs.
        val normalizedTabIndex: String? = if (tabIndex?.isNotEmpty() == true) tabIndex else response?.tab
        val tabs: MutableList<CommonTabModel> = (if (response?.list != null) response.list else Collections.emptyList<CommonTabModel>()) as MutableList<CommonTabModel>
        // When ChannelChecker.isHuaweiChannel() is true, tabs with keys "odds" and "corner" are
        // dropped before positions are counted.
        val filteredTabs = if (ChannelChecker.isHuaweiChannel()) {
            val filteredTab = ArrayList<CommonTabModel>()
            for (tab in tabs) {
                if (tab.tab != "odds") {
                    if (tab.tab == "corner") {
                        continue
                    }
                    filteredTab.add(tab)
                }
            }
            filteredTab
        } else {
            tabs
        }
        // The selected index is the last position whose key matches, or 0 when none match.
        // Example: keys [live, odds, stats] with "stats" give 2 normally, but 1 after "odds" is
        // filtered out.
        var selectedIndex = 0
        var index = 0
        while (index <= filteredTabs.size - 1) {
            val tab = filteredTabs[index]
            if (normalizedTabIndex != null && normalizedTabIndex == tab.tab) {
                selectedIndex = index
            }
            index = index + 1
        }
        val dataTabLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)
        dataTabSelectedListener?.let { dataTabLayout?.removeOnTabSelectedListener(it) }
        dataTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Forwards the layout position to the data fragment. When groupId is null, the tab
            // whose text is "聊天" pins the app bar and renders its article badge, while any other
            // tab makes the bar scrollable. Indexing filteredTabs by position works because
            // populateTabs adds tabs in list order.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedTabPosition = requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)!!.selectedTabPosition
                dataTabFragment?.selectTab(selectedTabPosition)
                if (groupId == null) {
                    if (tab?.text == "聊天") {
                        setAppBarScrollable(false)
                        renderArticleTag(filteredTabs[selectedTabPosition])
                    } else {
                        setAppBarScrollable(true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        dataTabLayout?.addOnTabSelectedListener(dataTabSelectedListener!!)
        // after the listener: the first tab added is selected, and the listener sets the bar for it too
        populateTabs(dataTabLayout, filteredTabs)
        // Runs last, so the new fragment is built after the caches and tab list are final.
        addDataTabFragment(selectedIndex, filteredTabs)
    }

    private fun bindGroupTabs(response: CommonTabResponse?) {
        // Chooses the initial tab the same way bindDataTabs does, but without any channel
        // filtering.
        val normalizedTabIndex: String? = if (tabIndex?.isNotEmpty() == true) tabIndex else response?.tab
        val tabs: MutableList<CommonTabModel> = (if (response?.list != null) response.list else Collections.emptyList<CommonTabModel>()) as MutableList<CommonTabModel>
        var selectedIndex = 0
        var index = 0
        while (index <= tabs.size - 1) {
            val tab = tabs[index]
            if (normalizedTabIndex != null && normalizedTabIndex == tab.tab) {
                selectedIndex = index
            }
            index = index + 1
        }
        populateTabs(requireView().findViewById<TabLayout>(R.id.matchGroupTabLayout), tabs)
        // Added after populateTabs, so this listener does not receive the automatic first-tab
        // selection made while the tabs are rebuilt.
        requireView().findViewById<TabLayout>(R.id.matchGroupTabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                groupTabFragment?.selectTab(requireView().findViewById<TabLayout>(R.id.matchGroupTabLayout)!!.selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Each call adds another group fragment to the container.
        addGroupTabFragment(selectedIndex, tabs)
    }

    override fun showMatchDetail(
        response: MatchSoccerDetailLiveResp?,
        stateNum: MatchDetailStateNumResp?,
        commonTabResponse: CommonTabResponse?,
        eventSpecialList: MutableList<EventSpecialModel>?,
        bgResponse: MatchBgResponse?,
        weatherResponse: MatchSoccerDetailWeatherResp?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?,
        runningIndex: RunningIndexResp?
    ) {
        // Returns before touching any view when the view is not created. A null response shows the
        // activity's error state after the loading dialog is dismissed.
        if (isViewUncreated()) {
            return
        }
        dismissLoadingFloatDialog()
        if (response == null) {
            (activity as? BaseActivity)?.showBaseActError()
            return
        }
        // The caches are filled before bindDataTabs so that addDataTabFragment seeds the new data
        // fragment with this response.
        liveResp = response
        eventList = eventSpecialList
        this.playerKing = playerKing
        this.playerData = playerData
        this.runningIndex = runningIndex
        val isDataDisplay = displayType == MatchDetailDisplay.DATA.type
        if (isDataDisplay) {
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.matchGroupTabContainer)?.visibility = View.INVISIBLE
            requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.VISIBLE
        } else if (groupModel?.isCurrentGroupMaster() != true) {
            requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.GONE
        } else {
            val matchInfo = response.mMatchSoccerInfo
            if (matchInfo == null) {
                requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.GONE
            } else if (matchInfo.sportId == "1") {
                if (matchInfo.checkSoccerState() == SoccerShowState.SHOW_STATE_PLAYING) {
                    requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.GONE
                }
            } else if (matchInfo.sportId == "2") {
                if (matchInfo.checkBasketState() == BasketShowState.SHOW_STATE_PLAYING) {
                    requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.groupDataChangeMatchBtn)?.visibility = View.GONE
                }
            }
        }
        // The click is bound even when the button is hidden. It reads the match from this
        // response, not from groupModel.
        requireView().findViewById<View>(R.id.groupDataChangeMatchBtn)!!.setIntervalClickListener(1000) {
            val matchSoccerInfo = response.mMatchSoccerInfo
            GroupBindMatchActivity.launcher.launch(
                requireContext(),
                matchSoccerInfo?.sportId,
                matchSoccerInfo?.matchId,
                true,
                false
            )
        }
        // Status 1 means followed. A null stateNum shows the unfollowed text and leaves the follow
        // click unbound.
        updateFollowText(stateNum?.status == 1)
        bindFollowAction(stateNum)
        bindHead(response.mMatchSoccerInfo)
        bindDataTabs(commonTabResponse)
        if (weatherResponse?.weatherText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.soccerWeatherView)?.visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.soccerWeatherView)?.text = weatherResponse?.weatherText
            requireView().findViewById<TextView>(R.id.soccerWeatherView)?.visibility = View.VISIBLE
        }
        // A header background from bgResponse is loaded only in data mode, and only when its url
        // is non-empty. Group mode takes its background from bindGroupInfo instead.
        if (displayType != MatchDetailDisplay.DATA.type) {
            return
        }
        if (bgResponse?.imgUrl?.url.isNullOrEmpty()) {
            return
        }
        loadHeadBackground(bgResponse?.imgUrl?.url)
    }

    /**
     * Refreshes an already shown group without rebuilding its tabs or fragments, and passes the
     * model on to the group fragment.
     */
    override fun showGroup(groupModel: GroupModel?) {
        if (groupModel == null) {
            return
        }
        this.groupModel = groupModel
        groupTabFragment?.updateGroupModel(groupModel)
        if (groupModel.groupInfo?.isActive != "1") {
            showInactiveGroup(groupModel)
        } else {
            groupInactive = false
            requireView().findViewById<LinearLayout>(R.id.groupBanLayout)?.visibility = View.GONE
            renderGroupNotice(groupModel)
            renderGroupMatch(groupModel)
            // For a non-master, a bound match id that differs from the one seen in showGroupTable
            // triggers showToast, which reloads the events. The master only gets the raw
            // follower_num text refreshed.
            if (groupModel.isCurrentGroupMaster()) {
                requireView().findViewById<TextView>(R.id.matchGroupFansCount)?.text = "${groupModel.gMInfo?.follower_num}粉丝"
            } else if (currentMatchId != groupModel.match_info?.match_id) {
                showToast(groupModel.match_info?.match_id)
            }
            // Runs after renderGroupMatch has recomputed autoBoundMatch. When the match is not
            // playing but its status parses to 2, the flag is set and the events are reloaded.
            if (!autoBoundMatch) {
                val matchInfo = groupModel.match_info
                if (matchInfo != null) {
                    val status = matchInfo.status?.toIntOrNull()
                    if (status == 2) {
                        autoBoundMatch = true
                        showToast(groupModel.match_info?.match_id)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the header only when the response carries match info, then passes the live data to
     * the data fragment when one exists.
     */
    override fun showLiveEvents(response: MatchSoccerDetailLiveResp?, eventSpecialList: MutableList<EventSpecialModel>?, runningIndex: RunningIndexResp?) {
        if (isViewUncreated()) {
            return
        }
        if (response?.mMatchSoccerInfo != null) {
            bindHead(response.mMatchSoccerInfo)
        }
        dataTabFragment?.updateSoccerLiveData(response, eventSpecialList, runningIndex)
    }

    /**
     * Selecting a tab fires the listener set in bindDataTabs, which forwards the position to
     * dataTabFragment.
     */
    fun selectDataTab(position: Int) {
        val tabLayout = requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)
        tabLayout!!.selectTab(tabLayout.getTabAt(position))
    }

    fun selectGroupTab(position: Int) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.matchGroupTabLayout)
        tabLayout!!.selectTab(tabLayout.getTabAt(position))
    }

    /**
     * The text argument is not read. The call closes a pushed data tab and reloads the group
     * events with false as the second argument, where initAfterCreate passes true alongside its
     * loading dialog.
     */
    override fun showToast(toast: String?) {
        if (groupTabOpen) {
            backToDataTab()
        }
        presenter?.loadEvents(groupId, false)
    }

    /**
     * Returns before touching any view when the view is not created. A null group shows the
     * activity's error state. Otherwise it switches to the group tab container, caches the group
     * and records its match id for later comparison in showGroup.
     */
    override fun showGroupTable(groupModel: GroupModel?, commonTabResponse: CommonTabResponse?, shouldShowBinding: Boolean) {
        if (isViewUncreated()) {
            return
        }
        dismissLoadingFloatDialog()
        if (groupModel == null) {
            (activity as? BaseActivity)?.showBaseActError()
            return
        }
        requireView().findViewById<LinearLayout>(R.id.matchGroupTabContainer)?.visibility = View.VISIBLE
        requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.INVISIBLE
        this.groupModel = groupModel
        groupTabFragment?.updateGroupModel(groupModel)
        currentMatchId = groupModel.match_info?.match_id
        bindGroupInfo(groupModel)
        val activeInfo = groupModel.groupInfo
        // An inactive group shows the group info header. An active group shows the match info
        // header only when a match is bound and its status is the string "2"; otherwise it shows
        // the group info header.
        if (activeInfo?.isActive != "1") {
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.VISIBLE
        } else {
            if (groupModel.haveBindMatch() && groupModel.match_info?.status == "2") {
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.VISIBLE
            }
            // Copies the bound match's ids into sportId and matchId, so the data-mode calls,
            // follow actions and bind-match event then use this match.
            if (groupModel.match_info != null) {
                sportId = groupModel.match_info?.sport_id
                matchId = groupModel.match_info?.match_id
                presenter?.loadTeamStats(sportId, matchId)
            }
        }
        // Group tabs and the group fragment are built only when shouldShowBinding is true.
        if (shouldShowBinding) {
            bindGroupTabs(commonTabResponse)
        }
    }

    /**
     * Flags 3 are AppBarLayout SCROLL_FLAG_SCROLL | SCROLL_FLAG_EXIT_UNTIL_COLLAPSED; 0 pins the
     * header. The params are assigned back so the view picks up the new flags.
     */
    fun setAppBarScrollable(enabled: Boolean) {
        val barLayoutChild = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)!!.getChildAt(0)
        val layoutParams = barLayoutChild.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            layoutParams.scrollFlags = 3
            barLayoutChild.layoutParams = layoutParams
        } else {
            layoutParams.scrollFlags = 0
            barLayoutChild.layoutParams = layoutParams
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // The presenter is created before any click or bus observer is wired, because those
        // handlers call it.
        if (presenter == null) {
            presenter = SoccerDetailPresenterImpl().apply {
                bindView(this@MatchSoccerDetailFragment)
            }
        }
        // Mirrors onBackPressed. When the animation frame is open, the back button closes it and
        // shows the header that fits the mode. Only otherwise does it finish the activity.
        requireView().findViewById<View>(R.id.matchDetailBack)!!.setIntervalClickListener {
            if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)!!.visibility == View.VISIBLE) {
                headAnimShown = false
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
                if (displayType == MatchDetailDisplay.DATA.type || groupModel?.match_info?.matchIsPlaying() == true) {
                    requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
                    requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.VISIBLE
                }
            } else {
                activity?.finish()
            }
        }
        // Every offset change of the app bar recomputes the whole header animation.
        requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            updateHeadAnimation()
        })
        // The close control only slides the badge aside. The badge's own click brings it back.
        requireView().findViewById<View>(R.id.moreArticleClose)!!.setIntervalClickListener {
            if (!moreExpanded) {
                slideMoreIconOut()
            }
        }
        requireView().findViewById<View>(R.id.matchMoreIcon)!!.setIntervalClickListener {
            if (moreExpanded) {
                slideMoreIconBack()
            } else {
                val jumpUrl = commonTabModel?.article_tags_info?.jumpUrl
                if (jumpUrl != null) {
                    SchemeRouter.route(requireContext(), jumpUrl)
                }
            }
        }
        val isDataDisplay = displayType == MatchDetailDisplay.DATA.type
        if (isDataDisplay) {
            // In data mode, a tap on the header or a touch down on the animation brings back a
            // follow button that the timer hid. The touch listener returns false, so the animation
            // view still gets the event.
            requireView().findViewById<View>(R.id.headContentFrame)!!.setIntervalClickListener {
                if (requireView().findViewById<TextView>(R.id.matchDetailCollect)!!.visibility == View.INVISIBLE) {
                    requireView().findViewById<TextView>(R.id.matchDetailCollect)!!.visibility = View.VISIBLE
                }
            }
            requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)!!.setOnTouchListener { _: View, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN && requireView().findViewById<TextView>(R.id.matchDetailCollect)!!.visibility == View.INVISIBLE) {
                    requireView().findViewById<TextView>(R.id.matchDetailCollect)!!.visibility = View.VISIBLE
                }
                false
            }
        }
        val isDataDisplayCheck = displayType == MatchDetailDisplay.DATA.type
        if (isDataDisplayCheck) {
            requireView().findViewById<LinearLayout>(R.id.matchGroupTabContainer)?.visibility = View.INVISIBLE
            requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.matchDetailCollect)?.visibility = View.VISIBLE
            // Missing ids show the error state without a request. Otherwise the loading dialog
            // stays up until a callback dismisses it. The default header image depends on whether
            // sportId is "1".
            if (matchId.isNullOrEmpty() || sportId.isNullOrEmpty()) {
                showError()
            } else {
                showLoadingFloatDialog()
                presenter?.loadTeamStats(sportId, matchId)
            }
            if (sportId == "1") {
                requireView().findViewById<ImageView>(R.id.matchHeadBg)?.setImageResource(R.mipmap.match_detail_head_not_ing)
            } else {
                requireView().findViewById<ImageView>(R.id.matchHeadBg)?.setImageResource(R.mipmap.match_basket_detail_head_not_ing)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.matchGroupTabContainer)?.visibility = View.VISIBLE
            requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)?.visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.matchDetailCollect)?.visibility = View.INVISIBLE
            // Group mode without a groupId shows the empty state. Otherwise it loads the events
            // with true, together with the loading dialog.
            if (groupId.isNullOrEmpty()) {
                showEmpty()
            } else {
                showLoadingFloatDialog()
                presenter?.loadEvents(groupId, true)
            }
        }
        // The lambda's matchId is the bound match id from the event, while this.matchId is the
        // fragment's field. Both are passed to loadPlayerRating.
        LiveEventBus.get("event_bind_match", String::class.java).observe(this) { matchId ->
            presenter?.loadPlayerRating(this.matchId, matchId)
        }
        // Observed with this fragment as lifecycle owner. In group mode, foreground and background
        // only start live data or stop refreshing. In data mode they call refreshAll or release.
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) { appState ->
            when (appState) {
                GlobalAppState.FOREGROUND -> {
                    if (displayType == MatchDetailDisplay.GROUP.type) {
                        presenter?.loadLiveData()
                    } else {
                        presenter?.refreshAll()
                    }
                }
                GlobalAppState.BACKGROUND -> {
                    if (displayType == MatchDetailDisplay.GROUP.type) {
                        presenter?.stopRefresh()
                    } else {
                        presenter?.release()
                    }
                }
                else -> {
                }
            }
        }
        // Group-only wiring. Gift messages of gift type "2" on this group's channel go to the
        // full-screen animator. Any login state change reloads the group events.
        if (!groupId.isNullOrEmpty()) {
            val animatorImageView = requireView().findViewById<AnimatorImageView>(R.id.chatFullScreenAnimator)
            giftHandler = GiftAnimationHandler(animatorImageView!!)
            LiveEventBus.get("meta_group/message/$groupId", GroupChatMessageModel::class.java).observe(this) { message ->
                if (message.message_type == "gift" && message.content?.gift?.type == "2") {
                    giftHandler?.handleMessage(message)
                }
            }
            UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
                override fun onLoginStateChanged(loggedIn: Boolean) {
                    super.onLoginStateChanged(loggedIn)
                    presenter?.loadEvents(groupId, false)
                }
            })
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(view?.findViewById<View>(R.id.soccerStatusBar))
            .statusBarColor(R.color.c_black)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * A non-empty message is treated as a scheme and routed. An empty one is ignored.
     */
    override fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        SchemeRouter.route(requireContext(), message)
    }

    override fun onBackPressed() {
        if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)!!.visibility == View.VISIBLE) {
            headAnimShown = false
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
            if (displayType == MatchDetailDisplay.DATA.type || groupModel?.match_info?.matchIsPlaying() == true) {
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.VISIBLE
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * onDestroyView runs before this and sets presenter to null, so the presenter call here only
     * runs if that did not happen. The hide timer is disposed here.
     */
    override fun onDestroy() {
        presenter?.apply {
            onDestroy()
        }
        DisposableHelper.dispose(countdownDisposable)
        super.onDestroy()
    }

    /**
     * Destroys the animation web view while the view still exists, then tears down the presenter
     * and drops it so that later callbacks become no-ops.
     */
    override fun onDestroyView() {
        clearHeadAnimView()
        presenter?.apply {
            onDestroy()
        }
        presenter = null
        super.onDestroyView()
    }

    /**
     * Refreshes the header only when match info is present, then passes the data to the data
     * fragment's basket update.
     */
    override fun showPlayerStats(response: MatchSoccerDetailLiveResp?, playerKing: PlayerKingResp?, playerData: PlayerDataResp?) {
        if (response?.mMatchSoccerInfo != null) {
            bindHead(response.mMatchSoccerInfo)
        }
        dataTabFragment?.updateBasketLiveData(response, playerKing, playerData)
    }

    override fun showTips(tips: String?) {
        if (isViewUncreated()) {
            return
        }
        // The tips string is used as the animation page URL. A non-empty string that is not an
        // http URL hides the animation icon.
        if (tips.isNullOrEmpty()) {
            return
        }
        if (!StringUtils.isHttpUrl(tips)) {
            requireView().findViewById<View>(R.id.tvShowAnimIcon)?.visibility = View.INVISIBLE
        } else {
            // In group mode with a playing bound match, the match info header is brought back
            // before the animation loads.
            if (displayType == MatchDetailDisplay.GROUP.type &&
                groupModel?.match_info?.matchIsPlaying() == true
            ) {
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.headGroupInfo)?.visibility = View.INVISIBLE
            }
            // Replaces any earlier animation view. Text zoom is fixed at 100 so the page ignores
            // the system font scale. Any exception is printed and swallowed, which leaves the
            // container empty after clearHeadAnimView.
            try {
                clearHeadAnimView()
                val webView = ArenaWebView(requireContext())
                webView.settings.setTextZoom(100)
                webView.setLoadListener(object : WebLoadListener2 {
                    override fun onLoadError() {
                        if (isUnSafeState()) {
                            return
                        }
                        ArenaToast.toast("动画加载异常～")
                    }

                    override fun onLoadStarted() {
                        super.onLoadStarted()
                        if (isUnSafeState()) {
                            return
                        }
                    }

                    // After loading, the frame is shown when autoBoundMatch is set or baseInfo
                    // reports a playing soccer match, and headAnimShown is set with it. Otherwise
                    // the frame stays hidden. The cover fades to 0 over 300 ms to reveal the page.
                    override fun onLoadFinished() {
                        if (isUnSafeState()) {
                            return
                        }
                        if (!autoBoundMatch) {
                            val baseInfo = baseInfo
                            if (!(baseInfo != null && baseInfo.isSoccerPlaying())) {
                                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.INVISIBLE
                            } else {
                                headAnimShown = true
                                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.VISIBLE
                            }
                        } else {
                            headAnimShown = true
                            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame)?.visibility = View.VISIBLE
                        }
                        requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)?.alpha = 1f
                        requireView().findViewById<View>(R.id.soccerDetailHeadAnimCover)?.animate()?.alpha(0f)?.setDuration(300)?.start()
                    }
                })
                requireView().findViewById<FrameLayout>(R.id.soccerDetailHeadAnim)?.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webView.loadUrl(tips)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
