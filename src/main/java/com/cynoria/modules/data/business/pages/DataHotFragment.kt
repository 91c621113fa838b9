/*
 * Builds the hot data tab: a banner strip, a horizontal tournaments list and a vertical teams list
 * inside a pull-to-refresh layout. Refreshing asks the presenter for banners, and the presenter
 * answers through showHotData and showContent, which fill the two adapters. Through the filter
 * listener it also receives filter lists, shown in a bottom picker whose choice calls loadHotData,
 * and filter URLs, which are routed as schemes. A help icon appears only when the response carries
 * help text, and tapping it opens a dialog with that text. The presenter is destroyed with the
 * fragment.
 */
package com.cynoria.modules.data.business.pages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.data.business.model.DataHotBannerResponse
import com.cynoria.modules.data.business.model.DataHotRankFilterModel
import com.cynoria.modules.data.business.mvp.HotDataPresenter
import com.cynoria.modules.data.business.mvp.HotDataView
import com.cynoria.modules.data.business.mvp.HotRankPresenter
import com.cynoria.modules.data.business.vhs.DataHotRankFilterListener
import com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.TextParams
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xhb.androidx.XBanner
import java.util.Collections

class DataHotFragment : BaseEventChildPageFragment(), HotDataView, DataHotRankFilterListener {

    /**
     * Created with this fragment as its view; initAfterCreate also calls setView, and onDestroy
     * passes the destroy on to it.
     */
    private var presenter: HotDataPresenter = HotRankPresenter(this)

    /**
     * Tournaments feed the horizontal list and teams the vertical one; the teams adapter also
     * carries filtered content and the empty-state item.
     */
    private var tournamentsAdapter: PageDataAdapter<BaseVh<Any?>> = PageDataAdapter()
    private var teamsAdapter: PageDataAdapter<BaseVh<Any?>> = PageDataAdapter()

    override fun getLayoutId(): Int {
        return R.layout.common_data_page_fragment
    }

    /**
     * Each list gets its layout manager and adapter before the first refresh, so the responses
     * have a list to fill.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<ArenaRecyclerView>(R.id.dataPageTournamentsView)
            .layoutManager = LinearLayoutManager(contentView.context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<ArenaRecyclerView>(R.id.dataPageTournamentsView)
            .adapter = tournamentsAdapter


        view!!.findViewById<ArenaRecyclerView>(R.id.dataPageTeamsView)
            .layoutManager = LinearLayoutManager(contentView.context)
        view!!.findViewById<ArenaRecyclerView>(R.id.dataPageTeamsView)
            .adapter = teamsAdapter

        presenter.setView(this)

        // autoRefresh starts the first load on entering the page, and later pulls call
        // presenter.loadBanners.
        view!!.findViewById<SmartRefreshLayout>(R.id.dataPageRefreshLayout).autoRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.dataPageRefreshLayout)
            .setOnRefreshListener { presenter.loadBanners() }
    }

    override fun getEventPageId(): String? {
        return "数据_热门"
    }

    override fun getEventPageName(): String? {
        return "page_data_tab_hot"
    }

    /**
     * Replaces only the teams list; the banners, tournaments and help icon keep their last state.
     */
    override fun showContent(list: List<Any>?) {
        teamsAdapter.setDataList(list)
    }

    override fun showHotData(
        banner: List<DataHotBannerResponse>?,
        tournaments: List<Any>?,
        teams: List<Any>?,
        help: String?
    ) {

        // The refresh indicator is finished first, so it stops even when the response turns out
        // empty.
        view!!.findViewById<SmartRefreshLayout>(R.id.dataPageRefreshLayout).finishRefresh(true)

        // The click listener is set again on every response, so the dialog always shows the latest
        // help text.
        if (help.isNullOrEmpty()) {
            view!!.findViewById<ImageView>(R.id.dataHotQuestionIcon).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.dataHotQuestionIcon).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.dataHotQuestionIcon).setIntervalClickListener {
                showHelpDialog(help)
            }
        }

        val bannerView = view?.findViewById<XBanner>(R.id.dataPageBannerView)

        // The page switches to the empty state only when all three lists are null or empty; a
        // single non-empty list is enough to render normally.
        if (banner.isNullOrEmpty()
            && tournaments.isNullOrEmpty()
            && teams.isNullOrEmpty()
        ) {
            // 显示空布局
            bannerView!!.visibility = View.GONE
            // The empty state reuses the teams list as a single placeholder item. The tournaments
            // adapter is left as it was before returning.
            teamsAdapter.setDataList(Collections.singletonList(EmptyStateFactory.createNoData()))
            return
        }

        if (banner.isNullOrEmpty()) {
            bannerView!!.visibility = View.GONE
        } else {
            // The multiplication comes before the division, so the integer result keeps precision:
            // a 1080-pixel screen gives 66 * 1080 / 375 = 190 pixels, with the remainder dropped.
            val width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
            // 按 375:66 的比例计算 banner 高度
            bannerView!!.layoutParams.height = 66 * width / 375
            bannerView.visibility = View.VISIBLE
            bannerView.setBannerData(banner)
            // Image loading and clicks are handed to loadBannerImage and onBannerClicked, which
            // both cast each item back to DataHotBannerResponse.
            bannerView.loadImage { banner, item, contentView, selectPosition ->
                loadBannerImage(banner, item, contentView, selectPosition)
            }
            bannerView.setOnItemClickListener { banner, item, contentView, selectPosition ->
                onBannerClicked(banner, item, contentView, selectPosition)
            }
        }
        tournamentsAdapter.setDataList(tournaments)
        teamsAdapter.setDataList(teams)
    }

    /**
     * Routes the filter's URL only while the fragment is in a safe state, since routing uses its
     * context.
     */
    override fun onFilterChanged(url: String?) {
        if (isSafeState()) {
            SchemeRouter.route(context!!, url)
        }
    }

    override fun onFilterListReady(filter: List<DataHotRankFilterModel>) {
        if (isSafeState()) {
            val titles = ArrayList<String>()
            var currentSelect: Int = 0
            // Collects display names, using an empty string for a missing name, and remembers the
            // active entry. If several entries are active the last one wins, and if none is active
            // the first is preselected. For active values 0, 1, 1 the picker opens at index 2.
            for (i in filter.indices) {
                val model = filter[i]
                titles.add(model.name ?: "")
                if (model.active == 1) {
                    currentSelect = i
                }
            }

            val popup = BottomScrollSelectPop(context!!)
            popup.setItems(titles)
            // Picking the entry that is already selected does nothing; any other pick reloads hot
            // data with that entry's days and type.
            popup.show(currentSelect) { pos, _ ->
                if (currentSelect == pos) {
                    return@show
                }

                val model = filter[pos]
                val day = model.params?.days.toString()
                val type = model.params?.type
                presenter.loadHotData(day, type!!)
            }
        }
    }

    private fun onBannerClicked(
        banner: XBanner,
        item: Any?,
        contentView: View,
        selectPosition: Int
    ) {
        // Routes the banner's target URL through the scheme router.
        val bean = item as DataHotBannerResponse
        SchemeRouter.route(context!!, bean.data?.url)
    }

    private fun loadBannerImage(
        banner: XBanner,
        item: Any?,
        contentView: View,
        selectPosition: Int
    ) {
        val bean = item as DataHotBannerResponse
        // Shows the placeholder while loading and center-crops the image into the banner's item
        // view, which must be an ImageView.
        Glide.with(context!!)
            .load(bean.xBannerUrl)
            .placeholder(R.mipmap.banner_holder_two)
            .apply(RequestOptions.centerCropTransform())
            .into(contentView as ImageView)
    }

    /**
     * The dialog is shown through the child fragment manager, so it is tied to this fragment. The
     * text and positive-button styling come from the two helpers below.
     */
    private fun showHelpDialog(help: String) {
        CircleDialog.Builder()
            .setWidth(0.7f)
            .setTitle("提示")
            .configText({
                configureHelpText(help, it)
            })
            .configPositive({
                configureHelpButton(it)
            })
            .setPositive("确定", null)
            .create()
            .show(childFragmentManager)
    }

    private fun configureHelpText(help: String, params: TextParams) {
        params.text = help
        params.textSize = 14
        params.textColor = Color.parseColor("#FF333333")
    }

    private fun configureHelpButton(params: ButtonParams) {
        params.textColor = Color.parseColor("#ff2f86f6")
    }

    /**
     * The presenter is stopped after the fragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
