/*
 * Shows a basketball match's data page as two lists: rows produced by BasketNativeDataPresenter
 * and at most one banner ad taken from the tab. bindTabInfo has to run before the view is built,
 * because initAfterCreate reads the stored tab, ids and match info once to set up the banner and
 * the presenter. The presenter sends rows back through onDataLoaded and opens an odds-company
 * picker through showCompanyChoice. Picking a company makes it rebuild the rows and saves the
 * choice. A scroll listener shows a back-to-top button after a long scroll, and the presenter is
 * detached with the view.
 */
package com.cynoria.modules.match.business.basket.detail.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.basket.detail.contract.BasketNativeDataPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import java.util.Collections
import kotlin.math.abs

/**
 * 篮球数据Fragment
 *
 */
class BasketNativeDataFragment : BaseFragment(), BasketDetailDataListener {

    /**
     * Holds the presenter's rows, replaced wholesale by onDataLoaded.
     */
    private val oddAdapter = CommonSelfRefreshAdapter()
    /**
     * Holds only the banner item and stays empty when the tab has no banner image.
     */
    private val adAdapter = CommonSelfRefreshAdapter()
    /**
     * Keeps the last picked odds company under basket_pre_match_odd_id.
     */
    private val preferences = MainSpManager.get().sp()
    private var tab: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var matchInfo: MatchSoccerBaseInfo? = null
    private var presenter: BasketNativeDataPresenter? = null

    /**
     * Only stores its arguments; later calls rebuild neither the banner nor the presenter.
     */
    fun bindTabInfo(
            tab: CommonTabModel,
            matchId: String?,
            sportId: String,
            matchInfo: MatchSoccerBaseInfo?
    ) {
        this.tab = tab
        this.matchId = matchId
        this.sportId = sportId
        this.matchInfo = matchInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.basket_page_native_data_layout
    }

    /**
     * Called by the presenter with the current company id and the choices. It does nothing when
     * the fragment is unsafe or the list is null or empty.
     */
    private fun showCompanyChoice(integer: Int?, list: List<OddCompanyBean>?) {
        if (isUnSafeState()) return
        if (list == null || list.isEmpty()) return
        val nameList = ArrayList<String>()
        // Stays -1 when no company has the current id, and is passed to show as is.
        var curPosition = -1
        list.forEachIndexed { index, oddCompany ->
            nameList.add(oddCompany.companyName!!)
            if (integer == oddCompany.companyId) {
                curPosition = index
            }
        }
        val context1 = context!!
        val popWindow = BottomScrollSelectPop(context1)
        popWindow.setItems(nameList)
        popWindow.show(curPosition) { index, _ ->
            if (integer == list[index].companyId) {
                return@show
            }
            presenter?.createOddItems(list[index].companyId)
            preferences.saveParam("basket_pre_match_odd_id", list[index].companyId)
        }
    }

    /**
     * Results that arrive after the fragment becomes unsafe are dropped.
     */
    override fun onDataLoaded(result: List<Any>) {
        if (isUnSafeState()) return
        oddAdapter.setDataList(result)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val context1 = context
        requireView()
                .findViewById<ArenaRecyclerView>(R.id.oddBasketDataRecyclerView)
                .setLayoutManager(LinearLayoutManager(context1))
        requireView().findViewById<ArenaRecyclerView>(R.id.oddBasketDataRecyclerView).clearAnimation()
        requireView()
                .findViewById<ArenaRecyclerView>(R.id.oddBasketDataRecyclerView)
                .setAdapter(oddAdapter)

        requireView()
                .findViewById<ArenaRecyclerView>(R.id.matchBasketDataAdRecycler)
                .setLayoutManager(LinearLayoutManager(context1))
        requireView().findViewById<ArenaRecyclerView>(R.id.matchBasketDataAdRecycler).clearAnimation()
        requireView()
                .findViewById<ArenaRecyclerView>(R.id.matchBasketDataAdRecycler)
                .setAdapter(adAdapter)
        val banner = tab?.banner
        // The banner is added only with an image URL; its click reports the banner's url, content
        // and id to MetaAdTracker.
        if (banner?.imgUrl != null) {
            adAdapter.setDataList(
                    Collections.singletonList(
                            ScreenWidthAdPresenter(banner) {
                                MetaAdTracker.trackAdClick(
                                        "比赛详情-数据页广告位",
                                        banner.url,
                                        banner.content,
                                        banner.id
                                )
                            }
                    )
            )
        }
        // Created here because it needs the values from bindTabInfo; the lambda lets the presenter
        // open the picker.
        presenter =
                BasketNativeDataPresenter(sportId, matchId, matchInfo) { integer, list ->
                    showCompanyChoice(integer, list)
                }
        // Attached before load() runs at the end of this method.
        presenter?.attachView(this)
        val threshold = ScreenUtils.getScreenHeight()
        requireView()
                .findViewById<ArenaRecyclerView>(R.id.oddBasketDataRecyclerView)
                .addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            // Running total of vertical scroll; scrolling down makes it negative
                            // because each dy is subtracted.
                            private var scrollOffset = 0
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                scrollOffset -= dy
                                // With a 2000 px screen the limit is 3000: after 3000 px of
                                // downward scroll the offset is -3000, d is 0 and the button
                                // shows; 1 px back up gives -1 and hides it.
                                val d = abs(scrollOffset) - threshold.times(1.5).toInt()
                                if (d >= 0) {
                                    requireView()
                                            .findViewById<ImageView>(R.id.basketMoveTopImg)
                                            .setVisibility(View.VISIBLE)
                                } else {
                                    // INVISIBLE keeps the button's layout space.
                                    requireView()
                                            .findViewById<ImageView>(R.id.basketMoveTopImg)
                                            .setVisibility(View.INVISIBLE)
                                }
                            }
                        }
                )
        requireView()
                .findViewById<View>(R.id.basketMoveTopImg)
                .setIntervalClickListener {
                    // Smooth scrolling still fires onScrolled, so the offset shrinks and the
                    // button hides on the way up.
                    requireView()
                            .findViewById<ArenaRecyclerView>(R.id.oddBasketDataRecyclerView)
                            .smoothScrollToPosition(0)
                }
        presenter?.load()
    }

    override fun onDestroyView() {
        // Detached before the base class tears the view down.
        presenter?.detach()
        super.onDestroyView()
    }
}
