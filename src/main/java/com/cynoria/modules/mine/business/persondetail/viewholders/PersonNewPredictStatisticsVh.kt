/*
 * Binds a person's prediction statistics row. A tab strip switches between the all, football and
 * basketball blocks of one PersonStatisticsResponse. Each switch re-renders the hit-rate summary
 * and refills two horizontal lists. onBind installs the tab labels and a listener, then renders
 * the tab the switch reports as current. Later taps re-render with the same response and
 * good-league list, then pass the index to the presenter's callback. The two adapters are created
 * once per holder, so their contents stay across tab switches and rebinds until setDataList
 * replaces them.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel
import com.cynoria.modules.mine.business.persondetail.model.PersonStatisticsResponse
import com.cynoria.modules.mine.business.persondetail.model.PersonTypeStatistics
import kotlinx.android.synthetic.main.person_detail_new_predict_statistics_vh_layout.*

class PersonNewPredictStatisticsVh(val context: Context, parent: ViewGroup) : BaseVh<PersonNewPredictStatisticsPresenter>(context, parent, R.layout.person_detail_new_predict_statistics_vh_layout) {

    // Adapter for the recent-match strip; each source item is wrapped in
    // PersonNearly10MatchTitlePresenter before being handed over.
    private var mNearly10Adapter = CommonSelfRefreshAdapter()
    // Adapter for the good-league strip, fed UserGoodLeaguePresenter wrappers around
    // LeagueLinkModel items.
    private var mGoodLeagueAdapter = CommonSelfRefreshAdapter()

    // Tab labels in display order; indices 0, 1 and 2 line up with the all, football and
    // basketball branches of renderTabPosition and with the labels tickEvent reports.
    private val gameArray =
        arrayOf("全部", "足球", "篮球")

    // Both recyclers get the same setup: default settings, their own adapter, a non-reversed
    // horizontal layout, and two 5dp padding decorations.
    init {
        nearly10Recycler.setDefault()
        nearly10Recycler.adapter = mNearly10Adapter
        nearly10Recycler.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL,false)
        nearly10Recycler.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(5F)))
        nearly10Recycler.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(5F)))

        personGoodLeagueRecycler.setDefault()
        personGoodLeagueRecycler.adapter = mGoodLeagueAdapter
        personGoodLeagueRecycler.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL,false)
        personGoodLeagueRecycler.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(5F)))
        personGoodLeagueRecycler.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(5F)))
    }

    private fun rendMapTitle(data: List<String>?) {
        if (data.isNullOrEmpty()) return
        data.forEach {
            when(it) {
                "1" -> ""
                "2" -> ""
                "3" -> ""
            }
        }
    }

    // Fills the three summary text views from one statistics block; a null block leaves whatever
    // the previous tab showed. An empty or null hitRateDesc shows "-". hitRate gets a percent
    // sign, so 62 renders as "62%", and maxHighNum is followed by a fixed suffix.
    private fun renderOther(info: PersonTypeStatistics?) {
        if (info != null) {
            val hitRateDesc = info.hitRateDesc?: ""
            personStatisticsZhong.text = if (hitRateDesc.isNotEmpty()) info.hitRateDesc else "-"
            personStatisticsRatio.text = "${info.hitRate}%"
            personStatisticsHigh.text = "${info.maxHighNum}连红"
        }
    }

    // Re-renders the section for a tab index. list and leagueList are built fresh on each call,
    // but an adapter only receives its list when the source data is non-empty. An empty recent
    // list therefore hides the strip and its two labels rather than clearing the adapter.
    private fun renderTabPosition(resp: PersonStatisticsResponse, position: Int, newGoodLeague: List<LeagueLinkModel>?) {
        val list = mutableListOf<Any>()
        val leagueList = mutableListOf<Any>()

        when(position) {
            0 -> {
                personOtherStatisticsLayout.visibility = View.VISIBLE
                renderOther(resp.all)

                // isNullOrEmpty covers both a missing all block and an empty recentByMatch, since
                // the safe call yields null in the first case.
                if (resp.all?.recentByMatch.isNullOrEmpty()) {
                    nearly10Text.visibility = View.GONE
                    nearly10Recycler.visibility = View.GONE
                    farNearText.visibility = View.GONE
                } else {
                    nearly10Text.visibility = View.VISIBLE
                    nearly10Recycler.visibility = View.VISIBLE
                    farNearText.visibility = View.VISIBLE

                    resp.all?.recentByMatch?.forEach {
                        list.add(PersonNearly10MatchTitlePresenter(it))
                    }
                    mNearly10Adapter.setDataList(list)
                }

                // Only this branch toggles personGoodJobTitle. The same newGoodLeague list feeds
                // every tab rather than a per-sport list.
                if (newGoodLeague.isNullOrEmpty()) {
                    personGoodJobTitle.visibility = View.GONE
                } else {
                    personGoodJobTitle.visibility = View.VISIBLE
                    newGoodLeague.forEach {
                        leagueList.add(UserGoodLeaguePresenter(it))
                    }
                    mGoodLeagueAdapter.setDataList(leagueList)
                }

                rendMapTitle(resp.all?.recentByMatch)
                tickEvent(0)
            }
            1 -> {
                personOtherStatisticsLayout.visibility = View.VISIBLE
                renderOther(resp.football)

                if (resp.football?.recentByMatch.isNullOrEmpty()) {
                    nearly10Text.visibility = View.GONE
                    nearly10Recycler.visibility = View.GONE
                    farNearText.visibility = View.GONE
                } else {
                    nearly10Text.visibility = View.VISIBLE
                    nearly10Recycler.visibility = View.VISIBLE
                    farNearText.visibility = View.VISIBLE

                    resp.football?.recentByMatch?.forEach {
                        list.add(PersonNearly10MatchTitlePresenter(it))
                    }
                    mNearly10Adapter.setDataList(list)
                }

                if (!newGoodLeague.isNullOrEmpty()) {
                    newGoodLeague.forEach {
                        leagueList.add(UserGoodLeaguePresenter(it))
                    }
                    mGoodLeagueAdapter.setDataList(leagueList)
                }

                rendMapTitle(resp.football?.recentByMatch)
                tickEvent(1)
            }
            2 -> {
                personOtherStatisticsLayout.visibility = View.VISIBLE
                renderOther(resp.basketball)

                if (resp.basketball?.recentByMatch.isNullOrEmpty()) {
                    nearly10Text.visibility = View.GONE
                    nearly10Recycler.visibility = View.GONE
                    farNearText.visibility = View.GONE
                } else {
                    nearly10Text.visibility = View.VISIBLE
                    nearly10Recycler.visibility = View.VISIBLE
                    farNearText.visibility = View.VISIBLE

                    resp.basketball?.recentByMatch?.forEach {
                        list.add(PersonNearly10MatchTitlePresenter(it))
                    }
                    mNearly10Adapter.setDataList(list)
                }

                if (!newGoodLeague.isNullOrEmpty()) {
                    newGoodLeague.forEach {
                        leagueList.add(UserGoodLeaguePresenter(it))
                    }
                    mGoodLeagueAdapter.setDataList(leagueList)
                }

                rendMapTitle(resp.basketball?.recentByMatch)
                tickEvent(2)
            }
            // Index 3 hides the statistics layout, skips all list rendering and only logs the
            // switch.
            3 -> {
                personOtherStatisticsLayout.visibility = View.GONE
                tickEvent(3)
            }
        }

    }

    // Reports a tab switch under the "game" key, using the same label strings as gameArray for
    // positions 0 to 2.
    private fun tickEvent(position: Int) {
        val gameStr = when(position) {
            0 -> "全部"
            1 -> "足球"
            2 -> "篮球"
            else -> Unit
        }
        AnalyticsReporter.onEvent("vzhan_personal_game_switch", mapOf("game" to gameStr))
    }

    // A null presenter or null itemData returns without touching the views.
    override fun onBind(item: PersonNewPredictStatisticsPresenter?, i: Int) {
        item?.let { presenter ->
            presenter.itemData?.let { row ->
                val isUserTab = presenter.pageFrom == "group"
                // The background colour and title visibility are set only when pageFrom is
                // "group"; no branch here sets them for other values.
                if (isUserTab) {
                    personStatisticsSwitchBg.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F5F5F5))
                    personStatisticsTitle.visibility = View.VISIBLE
                }

                personStatisticsSwitch.setTabData(gameArray)
                //切换
                personStatisticsSwitch.setOnTabSelectListener(object :
                    OnTabSelectListener {
                    override fun onTabSelect(p: Int) {
                        renderTabPosition(row, p, presenter.newGoodLeague)
                        presenter.callback(p)
                    }

                    // Tapping the already-selected tab does not re-render or call the presenter.
                    override fun onTabReselect(position: Int) {

                    }
                })

                // Renders whatever tab the switch reports as current; unlike a tap, this path does
                // not call presenter.callback.
                renderTabPosition(row, personStatisticsSwitch.currentTab, presenter.newGoodLeague)
            }
        }
    }

}
