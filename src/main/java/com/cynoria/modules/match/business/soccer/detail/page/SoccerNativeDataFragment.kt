/*
 * Shows a soccer match's data page as two switchable segments, "战意" (index 0) and "状态" (index 1),
 * sharing one list adapter, with an optional banner list above it. bindMatchData must run before
 * initAfterCreate, which reads the stored tab, ids and match info to build the banner and create
 * the presenter. Results come back through showDetailItems (segment 0) and showMatchItems (segment
 * 1); each one fills the adapter and caches its list. Switching segments shows a non-empty cache
 * or asks the presenter to load that segment, and a scroll listener shows a back-to-top button
 * once the list is scrolled 1.5 screen heights.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.soccer.detail.contract.SoccerNativeDataPresenter
import com.cynoria.modules.match.business.soccer.detail.model.StatFilterOptions
import com.cynoria.modules.match.business.soccer.detail.view.CompareEditDialog
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import java.util.Collections
import kotlin.math.abs

/**
 * desc   : 比赛详情数据tab
 *
 */
class SoccerNativeDataFragment : BaseFragment(), DetailListView {

    /**
     * Stays null until initAfterCreate creates it, so calls made through ?. before then do
     * nothing; it is detached in onDestroyView but not cleared.
     */
    private var presenter: SoccerNativeDataPresenter? = null
    /**
     * Selected segment, 0 for "战意" and 1 for "状态", passed to loadData to choose what to fetch.
     */
    private var tabIndex = 0

    /**
     * 列表适配器
     */
    private val dataAdapter = CommonSelfRefreshAdapter()

    /**
     * 头部广告列表适配器
     */
    private val adAdapter = CommonSelfRefreshAdapter()

    /**
     * 比赛id
     */
    private var matchId: String? = null

    /**
     * 球类id
     */
    private var sportId: String? = null

    /**
     * 比赛信息
     */
    private var matchInfo: MatchBaseInfo? = null

    /**
     * Only its banner is used, when the view is created; assigning it later does not add the ad.
     */
    private var tabModel: CommonTabModel? = null

    /**
     * 本地存储
     */
    private val preferences: PreferencesUtil =
        MainSpManager.SpManagerHolder.getInstance().getPreferencesUtil()

    /**
     * 战意数据
     */
    private val battleDataList = arrayListOf<Any>()

    /**
     * 状态数据
     */
    private val statusDataList = arrayListOf<Any>()

    override fun showMatchItems(result: List<Any>) {
        // Drops the result when isUnSafeState() reports true, so neither the adapter nor the cache
        // changes.
        if (isUnSafeState()) return
        // Clearing first makes each result replace the status cache rather than append to it.
        statusDataList.clear()
        // 设置状态数据
        dataAdapter.setDataList(result)
        statusDataList.addAll(result)
    }

    /**
     * 获取布局
     */
    override fun getLayoutId() = R.layout.soccer_native_data_layout

    /**
     * 绑定tab及比赛数据
     */
    fun bindMatchData(
        tab: CommonTabModel, matchId: String?, sportId: String, matchInfo: MatchBaseInfo?
    ) {
        // These values are only stored; the presenter receives them when it is created in
        // initAfterCreate, so later calls do not reach an existing presenter.
        this.tabModel = tab
        this.sportId = sportId
        this.matchId = matchId
        this.matchInfo = matchInfo
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ArenaRecyclerView>(R.id.oddSoccerDataRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.oddSoccerDataRecyclerView)
            .clearAnimation()
        requireView().findViewById<ArenaRecyclerView>(R.id.oddSoccerDataRecyclerView).adapter =
            dataAdapter
        requireView().findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).clearAnimation()
        requireView().findViewById<ArenaRecyclerView>(R.id.matchDataAdRecycler).adapter = adAdapter
        // ===== 广告tab
        tabModel?.banner?.let { banner ->
            if (null != banner.imgUrl) {
                // A banner is shown only when imgUrl is non-null, as a one-item list; extraClick
                // also reports the click with the banner's url, content and id.
                val adList = Collections.singletonList(ScreenWidthAdPresenter(banner, extraClick = {
                    MetaAdTracker.trackAdClick(
                        "比赛详情-数据页广告位", banner.url, banner.content, banner.id,
                    )
                }))
                adAdapter.setDataList(adList)
            }
        }

        // ==== tab 切换
        requireView().findViewById<SegmentTabLayout>(R.id.soccerDataSegment).setTabData(
            arrayOf("战意", "状态")
        )
        // A segment whose cache is empty loads again on every switch, so an empty result is
        // requested again each time that segment is selected.
        requireView().findViewById<SegmentTabLayout>(R.id.soccerDataSegment)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    requireView().findViewById<ImageView>(R.id.moveTopImg).visibility =
                        View.INVISIBLE
                    tabIndex = position
                    if (tabIndex == 0) {
                        // 战意
                        if (battleDataList.isNotEmpty()) {
                            dataAdapter.setDataList(battleDataList)
                        } else {
                            presenter?.loadData(tabIndex, sportId, matchId)
                        }
                    } else {
                        // 状态
                        if (statusDataList.isNotEmpty()) {
                            dataAdapter.setDataList(statusDataList)
                        } else {
                            presenter?.loadData(tabIndex, sportId, matchId)
                        }
                    }
                    // Reports the chosen segment by name: position 0 gives "战意" and any other
                    // position gives "状态".
                    AnalyticsReporter.instance.reportAnnotatedEvent(
                        "meta_match_detail_data_switch",
                        hashMapOf("tab" to if (position == 0) "战意" else "状态")
                    )
                }

                // Reselecting the current segment does nothing.
                override fun onTabReselect(position: Int) {
                }
            })
        // 初始tab上报
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_match_detail_data_switch", mapOf("tab" to "战意")
        )
        // Screen height in pixels, the unit used by the threshold below.
        val baseDistance = ScreenUtils.getScreenHeight()
        requireView().findViewById<ArenaRecyclerView>(R.id.oddSoccerDataRecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Running sum of -dy; scrolling down 3000 px gives -3000, so abs() is the distance
                // from the top.
                private var scrollOffset = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy>0 手指向上滑动 dy<0 手指向下滑动
                    scrollOffset -= dy
                    // With a screen height of 2000 the threshold is 3000: an offset of 3200 gives
                    // i = 200, which shows the button, and 2500 gives i = -500, which hides it.
                    val i = abs(scrollOffset) - (baseDistance * 1.5).toInt()
                    if (i >= 0) {
                        // 回到顶
                        requireView().findViewById<ImageView>(R.id.moveTopImg).visibility =
                            View.VISIBLE
                    } else {
                        // 隐藏
                        requireView().findViewById<ImageView>(R.id.moveTopImg).visibility =
                            View.INVISIBLE
                    }
                }
            })
        // 回到顶部
        setIntervalClickListener(requireView().findViewById<View>(R.id.moveTopImg)) {
            // The scroll events from this smooth scroll bring the offset back down, which hides
            // the button again.
            requireView().findViewById<ArenaRecyclerView>(R.id.oddSoccerDataRecyclerView)
                .smoothScrollToPosition(0)
        }
        // Created only after the views are set up, and the first load uses tabIndex, which is
        // reset to 0 here to match the segment, so the battle tab loads first.
        tabIndex = 0
        // companyClick opens the company picker and editClick opens the compare editor, both
        // through the methods below.
        val newPresenter = SoccerNativeDataPresenter(sportId, matchId, matchInfo, companyClick = { companyId, list ->
            showCompanyChoice(companyId, list)
        }, editClick = {
            showCompareEditDialog()
        })
        newPresenter.attachView(this)
        newPresenter.loadData(tabIndex, sportId, matchId)
        presenter = newPresenter
    }

    /**
     * Does nothing for a null or empty list; otherwise shows company names in list order with the
     * current company preselected.
     */
    private fun showCompanyChoice(selectedCompanyId: Int?, list: List<OddCompanyBean>?) {
        if(isUnSafeState()) return
        if(list.isNullOrEmpty()) return
        val options = arrayListOf<String>()
        // Stays -1 when no company matches selectedCompanyId and is passed to show() as is.
        var selectIndex = -1
        list.forEachIndexed { index, bean ->
            options.add(bean.companyName!!)
            if (bean.companyId == selectedCompanyId) {
                selectIndex = index
            }
        }
        // 选择公司
        val pop = BottomScrollSelectPop(requireContext())
        pop.setItems(options)
        // pos indexes list directly because options was filled in the same order. The chosen
        // company rebuilds the odds rows and its id is saved under "pre_match_odd_id".
        pop.show(selectIndex) { pos, _ ->
            presenter?.buildOddSectionRows(list[pos].companyId)
            preferences.saveParam("pre_match_odd_id", list[pos].companyId)
        }
    }

    /*
    显示对比编辑弹窗
     */
    private fun showCompareEditDialog() {
        if(isUnSafeState()) return
        // Reads the saved compare options stored as JSON and falls back to a default
        // StatFilterOptions when nothing is stored.
        val defaultCompare = preferences.getObjectFromJson<StatFilterOptions>(
            "key_native_data_compare_edit",
            StatFilterOptions::class.java
        ) ?: StatFilterOptions()
        // When the dialog's callback runs, the presenter rebuilds the compare rows.
        val dialog = CompareEditDialog(requireContext(), defaultCompare) {
            presenter?.buildCompareRows()
        }
        dialog.show()
    }

    override fun onDestroyView() {
        // The presenter is detached but kept; a recreated view builds a new one in
        // initAfterCreate.
        presenter?.detachView()
        super.onDestroyView()
    }

    /**
     * 战意数据
     */
    override fun showDetailItems(result: List<Any>) {
        if (isUnSafeState()) return
        // Mirrors showMatchItems for the "战意" cache: clear, show, then cache the result.
        battleDataList.clear()
        // 设置战意数据
        dataAdapter.setDataList(result)
        battleDataList.addAll(result)
    }
}
