/*
 * A pager fragment that holds a match's detail pages (live, line-up, data, odds, article, chat,
 * corner, or a web page), with the soccer or basketball version chosen by sport type. Callers must
 * call setBaseInfo, setTabs and setMatchData before initAfterCreate runs, because that method
 * builds every page once from those fields. Later live updates reach the kept live page through
 * updateBasketLiveData or updateSoccerLiveData. Each page change is reported to the parent detail
 * fragment and to analytics, and selectTab moves the pager from outside.
 */
package com.cynoria.modules.match.business.data

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailPageLiveFragment
import com.cynoria.modules.match.business.basket.detail.page.BasketNativeDataFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.web.PageMatchWebFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.NewMatchDetailPageOddSoccerFragment
import com.cynoria.modules.match.business.soccer.detail.MatchSoccerDetailFragment
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp
import com.cynoria.modules.match.business.soccer.detail.page.SoccerCornerFragment
import com.cynoria.modules.match.business.soccer.detail.page.SoccerDetailPageLineUpFragment
import com.cynoria.modules.match.business.soccer.detail.page.SoccerDetailPageLiveFragment
import com.cynoria.modules.match.business.soccer.detail.page.SoccerNativeDataFragment
import kotlinx.android.synthetic.main.match_tab_fragment_layout.*

/**
 * @description: 数据
 */
class MatchDataTabFragment : BaseFragment() {

    // Parent detail fragment, told of every page change and of the initial tab through
    // selectDataTab; when it is null, page changes only go to analytics.
    private var soccerDetailFragment: MatchSoccerDetailFragment? = null

    // Compared only with "1": that value picks the soccer pages and the soccer analytics event,
    // and any other value picks the basketball ones. Several tab kinds assert that it is non-null.
    private var sportType: String? = null
    private var matchId: String? = null

    // Sets which pages are built and in what order. The same list gives the tab name for analytics
    // by page position.
    private var tabList: List<CommonTabModel>? = null
    // Reported to the parent fragment after the pager is set up; the pager itself is not moved to
    // this index here.
    private var initialTab: Int = 0

    private var baseInfo: MatchSoccerBaseInfo? = null

    // Kept so later live updates can reach the live page after it is built; only one of the two is
    // set, depending on sport type.
    private var soccerLiveFragment: SoccerDetailPageLiveFragment? = null
    private var basketLiveFragment: BasketDetailPageLiveFragment? = null

    // This field and the four below are cached by setMatchData and read only when the live page is
    // created.
    private var liveResp: MatchSoccerDetailLiveResp? = null
    private var eventSpecials: List<EventSpecialModel>? = null

    private var runningIndex: RunningIndexResp? = null
    //篮球首页
    private var playerKing: PlayerKingResp? = null
    private var playerData: PlayerDataResp? = null

    // Last position passed to selectTab, used to decide whether the next move goes to a
    // neighbouring page.
    private var currentTab: Int = 0


    // Makes the first move to a neighbouring page jump without animation; it is cleared only in
    // that branch.
    private var isFirstSelect = true



    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {

        // The child manager ties the pages to this fragment's lifecycle instead of the activity's.
        val fragmentManager = childFragmentManager
        val fragments = createTabFragments()

        val viewPagerAdapter: NoDestroyFragmentPageAdapter =
            NoDestroyFragmentPageAdapter(fragmentManager, fragments)
        matchTabPager.adapter = viewPagerAdapter

        matchTabPager.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Both swipes and programmatic moves end up here, so the parent and analytics see
                // every selected position.
                soccerDetailFragment?.selectDataTab(position)

                // 打点：Tab 切换
                trackTabSwitch(position)
            }
        })

        //默认选中初始 Tab
        soccerDetailFragment?.selectDataTab(initialTab)
    }

    // Builds one page per tab in tabList order, so a pager position matches the same index in
    // tabList, which trackTabSwitch relies on. A null tab list gives an empty pager.
    private fun createTabFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        tabList?.forEach { tab ->
            when (tab.tab) {
                "live" -> {
                    if (sportType == "1") {
                        // The soccer live page gets the cached live, event and index data right
                        // away, so it can show content before the first update arrives.
                        soccerLiveFragment = SoccerDetailPageLiveFragment().apply {
                            bindMatchInfo(tab, matchId, "1", baseInfo)
                        }
                        soccerLiveFragment?.cacheLiveData(
                            liveResp,
                            eventSpecials,
                            runningIndex
                        )
                        fragments.add(soccerLiveFragment!!)
                    } else {
                        basketLiveFragment = BasketDetailPageLiveFragment().apply {
                            setTabInfo(tab, matchId, "2", baseInfo)
                        }
                        //首页先展示出来
                        basketLiveFragment?.bindData(liveResp, playerKing, playerData)
                        fragments.add(basketLiveFragment!!)
                    }
                }

                "lineUp" -> {
                    fragments.add(SoccerDetailPageLineUpFragment().apply {
                        // This tab, and the odds, chat, corner and web tabs, assert sportType with
                        // !!, so building them before setBaseInfo has supplied a sport type
                        // throws.
                        bindTab(tab, matchId, sportType!!, baseInfo)
                    })
                }

                "data" -> {
                    if (sportType == "1") {
                        fragments.add(SoccerNativeDataFragment().apply {
                            bindMatchData(tab, matchId, "1", baseInfo)
                        })
                    } else {
                        fragments.add(BasketNativeDataFragment().apply {
                            bindTabInfo(tab, matchId, "2", baseInfo)
                        })
                    }
                }

                "odds" -> {
                    fragments.add(NewMatchDetailPageOddSoccerFragment().apply {
                        bindMatchInfo(tab, matchId, sportType!!, baseInfo)
                    })
                }
                "article" -> {
                    fragments.add(MatchPageArticleFragment().apply {
                        // Unlike the other tabs, the article tab falls back to soccer ("1") when
                        // sportType is null.
                        setTabInfo(tab, matchId, sportType ?: "1", baseInfo)
                    })
                }

                "chat" -> {
                    fragments.add(MatchChatFragment().apply {
                        setChatParams(tab, matchId, sportType!!, baseInfo)
                    })
                }

                "corner" -> {
                    fragments.add(SoccerCornerFragment().apply {
                        setTabInfo(tab, matchId, sportType!!, baseInfo)
                    })
                }

                else -> {
                    // Any tab key not listed above becomes a web page that loads the tab's
                    // jumpUrl.
                    fragments.add(PageMatchWebFragment().apply {
                        setTabInfo(tab, tab.jumpUrl, matchId, sportType!!)
                    })
                }
            }
        }
        return fragments
    }

    override fun getLayoutId(): Int {
        return R.layout.match_tab_fragment_layout
    }

    /**
     * 数据打点：Tab 切换
     */
    private fun trackTabSwitch(position: Int) {
        // Any sport type other than "1", including null, reports the basketball event name.
        val eventName = if (sportType == "1") {
            "meta_match_soccer_detail_tab_switch"
        } else {
            "meta_match_basket_detail_tab_switch"
        }

        val params = HashMap<String, String>().apply {
            // A position outside the tab list reports an empty tab name instead of failing.
            put("tab", tabList?.getOrNull(position)?.tabName ?: "")
        }
        AnalyticsReporter.reportAnnotatedEvent(eventName, params)
    }

    // Only a move to a neighbouring page animates, and the very first such move still jumps. For
    // example, from currentTab 0 to position 1 the first call jumps and later calls scroll
    // smoothly, while a move to position 3 always jumps. If the view is gone, the safe call skips
    // the move but currentTab is still updated.
    fun selectTab(position: Int) {
        if (currentTab + 1 == position || currentTab - 1 == position) {
            if (isFirstSelect) {
                isFirstSelect = false
                matchTabPager?.setCurrentItem(position, false)
            } else {

                matchTabPager?.setCurrentItem(position, true)
            }
        } else {
            matchTabPager?.setCurrentItem(position, false)
        }
        currentTab = position
    }

    // Does nothing for soccer matches or before the pages are built, because basketLiveFragment is
    // set only in the basketball branch of createTabFragments.
    fun updateBasketLiveData(
        resp: MatchSoccerDetailLiveResp?,
        king: PlayerKingResp?,
        data: PlayerDataResp?
    ) {
        basketLiveFragment?.updateData(resp, king, data)
    }

    // Only stores the data for the live page that is created later. After initAfterCreate has run,
    // new data must go through the update methods instead.
    fun setMatchData(
        liveResp: MatchSoccerDetailLiveResp?,
        eventSpecials: List<EventSpecialModel>?,
        playerKing: PlayerKingResp?,
        playerData: PlayerDataResp?,
        runningIndex: RunningIndexResp?
    ) {

        this.liveResp = liveResp
        this.eventSpecials = eventSpecials
        this.runningIndex = runningIndex

        this.playerKing = playerKing
        this.playerData = playerData
    }

    fun updateSoccerLiveData(
        liveData: MatchSoccerDetailLiveResp?,
        events: List<EventSpecialModel>?,
        index: RunningIndexResp?
    ) {

        // Reaches the soccer live page only after it has been built; before that, or for
        // basketball, the call is skipped.
        soccerLiveFragment?.onLiveDataUpdated(liveData, events, index)
    }

    // Must run before initAfterCreate, because these values are read once when the pages are
    // built.
    fun setBaseInfo(
        sportType: String?,
        matchId: String?,
        baseInfo: MatchSoccerBaseInfo?,
        soccerDetailFragment: MatchSoccerDetailFragment?
    ) {
        this.sportType = sportType
        this.matchId = matchId

        this.baseInfo = baseInfo
        this.soccerDetailFragment = soccerDetailFragment
    }

    // Must also run before initAfterCreate; changing the tabs later does not rebuild the pager.
    fun setTabs(initialTab: Int, tabs: List<CommonTabModel>?) {
        tabList = tabs
        this.initialTab = initialTab
    }
}
