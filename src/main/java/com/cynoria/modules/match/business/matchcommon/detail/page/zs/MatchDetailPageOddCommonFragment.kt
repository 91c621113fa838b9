/*
 * Shows a match's odds as a list, with a segment tab that switches the odds type, a one-item ad
 * list, and bottom popups for picking companies. The host calls bindMatchInfo first to store match
 * and team data. initAfterCreate then wires both RecyclerViews, gets a MatchOddPresenter from the
 * subclass, binds it and loads European odds. The presenter answers through the MatchOddView
 * callbacks (renderDataList, renderOddList, appendDataList, onEmpty). Popup picks go back to the
 * presenter through updateOddsFilter or requestOdds. The selected oddType decides which cached
 * list a result is stored in and whether it is shown at all.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.common.OddsEditPage
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.NewOddHistoryPayTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddCompanyClickListener
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddHistoryPayTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTableCompanyLoader
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendListener
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendPresenter
import com.cynoria.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop

/**
 * Subclasses supply the tab titles through setupTabLayout and the presenter through
 * createPresenter; the rest of the page flow lives here.
 */
abstract class MatchDetailPageOddCommonFragment : BaseEventChildPageFragment(), MatchOddView, OddCompanyClickListener, OddTrendListener,
    OddTableCompanyLoader {
    /**
     * These match fields are written only by bindMatchInfo and read once, in initAfterCreate, to
     * build the presenter. bindMatchInfo must therefore run before the view is created, or the
     * presenter gets nulls and isReverse false.
     */
    private var matchId: String? = null
    protected var sportIdValue: String? = null
        private set
    private var isReverse = false
    private var tournamentId: String? = null
    private var homeTeamId: String? = null
    private var awayTeamId: String? = null
    private var homeCnAlias: String? = null
    private var awayCnAlias: String? = null
    /**
     * The currently selected tab's type. It starts as European to match the first loadOdds call;
     * renderDataList and renderOddList read it to route results.
     */
    protected var oddType: OddType = OddType.ODD_TYPE_EUROPE
    protected var tabModel: CommonTabModel? = null
        private set

    protected var presenter: MatchOddPresenter? = null
        private set
    protected val oddsAdapter = CommonSelfRefreshAdapter()
    // The soccer odds page reads these two under the shorter names.
    protected val oddAdapter get() = oddsAdapter
    protected val sportId get() = sportIdValue
    /**
     * Holds at most one item, the banner ad, set only when the tab model carries a banner image.
     */
    private val adsAdapter = CommonSelfRefreshAdapter()

    // 存储各个类型的赔率数据
    protected val europeList = ArrayList<Any>()
    /**
     * updateTypeData clears and refills these caches. When data is null or empty, a cache holds
     * one empty-state item rather than nothing.
     */
    protected val asiaList = ArrayList<Any>()
    protected val ballList = ArrayList<Any>()
    protected val kaiLiList = ArrayList<Any>()
    protected val defaultList = ArrayList<Any>()

    override fun getLayoutId(): Int
        = R.layout.match_common_detail_page_odd

    /**
     * Event params are refreshed each time the page becomes visible; a missing id is sent as an
     * empty string.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("sport_id", sportIdValue ?: "")
        }
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Each lookup uses !!, so it throws if the view is not yet attached; the layout manager
        // and adapter must be set before any presenter callback fills oddsAdapter.
        getView()?.findViewById<RecyclerView>(R.id.matchDetailOddsList)!!
            .setLayoutManager(CustomLinearLayoutManager(contentView.context))
        getView()?.findViewById<RecyclerView>(R.id.matchDetailOddsList)!!.clearDefaultAnim()
        getView()?.findViewById<RecyclerView>(R.id.matchDetailOddsList)!!.setAdapter(oddsAdapter)
        // 广告
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchOddAdRecyclerView)!!
            .setLayoutManager(LinearLayoutManager(contentView.context))
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchOddAdRecyclerView)!!.clearAnimation()
        getView()?.findViewById<ArenaRecyclerView>(R.id.matchOddAdRecyclerView)!!.setAdapter(adsAdapter)
        // presenter
        presenter = createPresenter(matchId, tournamentId, homeTeamId, awayTeamId, homeCnAlias, awayCnAlias, isReverse)
        presenter?.bindView(this)
        // The first request always asks for European odds, which matches tab position 0 and the
        // initial oddType.
        presenter?.loadOdds(OddType.ODD_TYPE_EUROPE)
        tabModel?.let { model ->
            val bannerInfo = model.banner
            // The ad is added only when both the banner and its image URL are non-null; otherwise
            // the ad list stays empty.
            if (bannerInfo != null && bannerInfo.imgUrl != null) {
                val adPresenter = ScreenWidthAdPresenter(bannerInfo) {
                    MetaAdTracker.trackAdClick("比赛详情-指数页广告位", bannerInfo.url, bannerInfo.content, bannerInfo.id)
                }
                adsAdapter.setDataList(java.util.Collections.singletonList<Any>(adPresenter))
            }
        }
        // The listener is attached before setupTabLayout, so the subclass configures tabs on a
        // layout that already reports selections.
        getView()?.findViewById<SegmentTabLayout>(R.id.matchDetailOddsSwitch)!!
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    onOddTypeSelected(position)
                }

                override fun onTabReselect(position: Int) {}
            })
        setupTabLayout(getView()?.findViewById<SegmentTabLayout>(R.id.matchDetailOddsSwitch))
    }

    abstract fun setupTabLayout(tabLayout: SegmentTabLayout?)

    abstract fun createPresenter(
        matchId: String?,
        tournamentId: String?,
        homeTeamId: String?,
        awayTeamId: String?,
        homeCnAlias: String?,
        awayCnAlias: String?,
        isReverse: Boolean?
    ): MatchOddPresenter

    /**
     * The presenter is released before the base class tears down the view, so its teardown runs
     * while the view still exists.
     */
    override fun onDestroyView() {
        presenter?.onDestroy()
        super.onDestroyView()
    }

    /**
     * 选择赔率类型
     */
    open fun onOddTypeSelected(position: Int) {
        // Position 0 maps to European and 1 to Asian; every other position, including 2 and above,
        // maps to BALL. KAI_LI is never chosen here, so a subclass that wants it must override
        // this method.
        this.oddType = when (position) {
            0 -> OddType.ODD_TYPE_EUROPE
            1 -> OddType.ODD_TYPE_ASIA
            else -> OddType.ODD_TYPE_BALL
        }
        presenter?.onOddTypeSelected(this.oddType)
    }

    override fun onCompanyClick(jumpUrl: String) {
        SchemeRouter.route(requireActivity(), jumpUrl)
    }

    /**
     * Replaces the visible list with one empty-state item; the per-type caches and the switch bar
     * visibility are left unchanged.
     */
    override fun onEmpty() {
        if (isUnSafeState()) return
        oddsAdapter.setDataList(java.util.Collections.singletonList<Any>(EmptyStateFactory.createEmptyState()))
    }

    /**
     * The result is filed under the current oddType, not a type passed in. An empty result hides
     * the whole switch bar, while a non-empty one shows it again.
     */
    override fun renderDataList(data: List<Any>?, supportTrend: Boolean?) {
        if (isUnSafeState()) return

        // 更新对应类型的数据源
        updateTypeData(oddType, data)

        if (data == null || data.isEmpty()) {
            oddsAdapter.setDataList(
                java.util.Collections.singletonList<Any>(
                    EmptyStateFactory.createEmptyState(
                        false
                    )
                )
            )
            getView()?.findViewById<FrameLayout>(R.id.matchDetailOddsSwitchLayout)!!.visibility =
                View.GONE
        } else {
            oddsAdapter.setDataList(data)
            getView()?.findViewById<FrameLayout>(R.id.matchDetailOddsSwitchLayout)!!.visibility =
                View.VISIBLE
        }
    }

    /**
     * 更新对应类型的数据源
     */
    private fun updateTypeData(oddType: OddType, data: List<Any>?) {
        // Example: ASIA with null data leaves asiaList as [emptyState]; ASIA with three rows
        // leaves exactly those three. Any type not listed goes to defaultList.
        when (oddType) {
            OddType.ODD_TYPE_EUROPE -> {
                europeList.clear()
                if (data.isNullOrEmpty()) {
                    europeList.add(EmptyStateFactory.createEmptyState())
                } else {
                    europeList.addAll(data)
                }
            }

            OddType.ODD_TYPE_ASIA -> {
                asiaList.clear()
                if (data.isNullOrEmpty()) {
                    asiaList.add(EmptyStateFactory.createEmptyState())
                } else {
                    asiaList.addAll(data)
                }
            }

            OddType.ODD_TYPE_BALL -> {
                ballList.clear()
                if (data.isNullOrEmpty()) {
                    ballList.add(EmptyStateFactory.createEmptyState())
                } else {
                    ballList.addAll(data)
                }
            }

            OddType.ODD_TYPE_KAI_LI -> {
                kaiLiList.clear()
                if (data.isNullOrEmpty()) {
                    kaiLiList.add(EmptyStateFactory.createEmptyState())
                } else {
                    kaiLiList.addAll(data)
                }
            }

            else -> {
                defaultList.clear()
                if (data.isNullOrEmpty()) {
                    defaultList.add(EmptyStateFactory.createEmptyState())
                } else {
                    defaultList.addAll(data)
                }
            }
        }
    }

    /**
     * The parameter named presenter is the row's title presenter; the fragment's own presenter is
     * reached through the qualified this. Example: currentIndex 0 and a pick of 2 sets the row
     * position to 2 and filters by companyPayList[2].companyId. A null company name shows as an
     * empty string.
     */
    override fun refreshCompanies(
        currentIndex: Int,
        companyPayList: List<OddTableDataBean>,
        isHistoryPay: Boolean,
        isHomeTeam: Boolean,
        presenter: OddHistoryPayTitlePresenter
    ) {
        // 弹出选择数据源
        val companyList = companyPayList.map {
            it.companyName ?: ""
        }
        BottomScrollSelectPop(requireContext()).apply {
            setItems(companyList)
            // Picking the entry that is already selected does nothing, so no repeat request is
            // sent.
            show(currentIndex) { newPosition, _ ->
                if (currentIndex == newPosition) {
                    return@show
                }
                presenter.position = newPosition
                this@MatchDetailPageOddCommonFragment.presenter?.updateOddsFilter(
                    presenter.oddType,
                    newPosition,
                    companyPayList[newPosition].companyId,
                    isHistoryPay,
                    isHomeTeam
                )
            }
        }
    }

    /**
     * Follows the same pick-and-filter flow as refreshCompanies, but updates a
     * NewOddHistoryPayTitlePresenter row.
     */
    override fun loadMoreCompanies(
        currentIndex: Int,
        companyPayList: List<OddTableDataBean>,
        isHistoryPay: Boolean,
        isHomeTeam: Boolean,
        presenter: NewOddHistoryPayTitlePresenter
    ) {
        // 弹出选择数据源
        val companyList = companyPayList.map {
            it.companyName ?: ""
        }
        BottomScrollSelectPop(requireContext()).apply {
            setItems(companyList)
            show(
                currentIndex
            ) { newPosition, _ ->
                if (currentIndex == newPosition) {
                    return@show
                }
                presenter.position = newPosition
                this@MatchDetailPageOddCommonFragment.presenter?.updateOddsFilter(
                    presenter.oddType,
                    newPosition,
                    companyPayList[newPosition].companyId,
                    isHistoryPay,
                    isHomeTeam
                )
            }
        }
    }

    /**
     * companyIndex 0 edits the primary company and 1 the secondary. Only the secondary list gets a
     * leading "无" entry with a null id, which lets that slot be emptied. The popup starts at the
     * last entry whose id equals companyId, or at 0 when none match.
     */
    override fun onTrendLoaded(
        companyIndex: Int,
        companyId: Int?,
        companies: List<OddCompanyBean>?,
        item: OddTrendPresenter?,
        otherCompanyId: Int?
    ) {
        if (companies.isNullOrEmpty()) {
            return
        }
        val companyList = ArrayList<String>()
        // The incoming list is copied so that inserting the placeholder does not change the
        // caller's list.
        val cacheCompanyList = ArrayList(companies)
        var currentIndex = 0
        if (companyIndex == 1) {
            cacheCompanyList.add(0, OddCompanyBean().also {
                it.companyName = "无"
                it.companyId = null
            })
        }
        cacheCompanyList.forEachIndexed { index, oddCompanyBean ->
            if (oddCompanyBean.companyId == companyId) {
                currentIndex = index
            }
            companyList.add(oddCompanyBean.companyName ?: "")
        }
        BottomScrollSelectPop(requireContext()).apply {
            setItems(companyList)
            show(currentIndex) { area, _ ->
                if (currentIndex == area) {
                    return@show
                }
                val bean = cacheCompanyList[area]
                // A company already held by the other slot is refused with a toast, so the two
                // slots cannot show the same company.
                if (bean.companyId == otherCompanyId) {
                    ArenaToast.toast("重复选择")
                    return@show
                }
                if (companyIndex == 0) {
                    item?.info?.primaryCompany = bean
                }
                if (companyIndex == 1) {
                    item?.info?.secondaryCompany = bean
                }
                // item!! throws if the row presenter is null. The placeholder's null id is sent as
                // a null company string together with the slot index.
                presenter?.requestOdds(item?.oddType!!, bean.companyId?.toString(), companyIndex, item)
            }
        }
    }

    /**
     * Adds rows to the bottom of the visible list only; the per-type caches are not touched, so
     * they do not hold appended rows.
     */
    override fun appendDataList(list: List<Any>) {
        if (isUnSafeState()) return
        if (list.isEmpty()) {
            return
        }
        oddsAdapter.appendList(list)
    }

    /**
     * Results for a type other than the selected one are dropped, not cached. Types are compared
     * by their type field, not by identity.
     */
    override fun renderOddList(oddType: OddType, data: List<Any>?) {
        if (isUnSafeState()) return
        // 只更新当前选中类型的数据
        if (this.oddType.type == oddType.type) {
            updateTypeData(oddType, data)
            if (data == null || data.isEmpty()) {
                oddsAdapter.setDataList(
                    java.util.Collections.singletonList<Any>(
                        EmptyStateFactory.createEmptyState(
                            false
                        )
                    )
                )
                // Unlike renderDataList, an empty result here keeps the switch bar visible, so the
                // user can still change type.
                getView()?.findViewById<FrameLayout>(R.id.matchDetailOddsSwitchLayout)!!.visibility =
                    View.VISIBLE
            } else {
                oddsAdapter.setDataList(data)
                getView()?.findViewById<FrameLayout>(R.id.matchDetailOddsSwitchLayout)!!.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Opens the odds editing screen with the books the presenter loaded; nothing here changes the
     * list.
     */
    override fun renderOddsBooks(
        list: ArrayList<NewMatchOddsBook>,
        matchId: String,
        oddType: OddType
    ) {
        if (isUnSafeState()) return
        OddsEditPage.start(requireContext(), list, matchId, oddType)
    }

    /**
     * isReverse is true only when the tournament's reverse flag equals 1. A null baseInfo leaves
     * the tournament and team fields null and isReverse false.
     */
    open fun bindMatchInfo(tab: CommonTabModel, matchId: String?, sportId: String, baseInfo: MatchBaseInfo?) {
        this.tabModel = tab
        this.matchId = matchId
        this.sportIdValue = sportId
        this.isReverse = baseInfo?.tournament?.reverse == 1
        this.tournamentId = baseInfo?.tournament?.tournamentId
        this.homeTeamId = baseInfo?.homeInfo?.teamId
        this.awayTeamId = baseInfo?.awayInfo?.teamId
        this.homeCnAlias = baseInfo?.homeInfo?.cnAlias
        this.awayCnAlias = baseInfo?.awayInfo?.cnAlias
    }
}
