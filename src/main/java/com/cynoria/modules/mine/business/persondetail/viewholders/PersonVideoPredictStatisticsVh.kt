/*
 * Binds one statistics card in a person-detail list: `onBind` takes the item's tag data, hides the
 * switch background and hands off to `renderTabPosition`. That method fills the hit-rate and
 * streak texts through `renderOther`. It then wraps each recent-record entry in a `LineupCallback`
 * for the horizontal recent-record list. Both horizontal lists are set up once in `init`, before
 * any bind.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.find.tabvideo.model.Tags

import kotlinx.android.synthetic.main.person_detail_new_predict_statistics_vh_layout.*

class PersonVideoPredictStatisticsVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleListItem>(context, parent, R.layout.person_detail_new_predict_statistics_vh_layout){

    // Receives a newly built list of `LineupCallback` wrappers on each bind that has recent
    // records.
    private var mNearly10Adapter = CommonSelfRefreshAdapter()
    private var mGoodLeagueAdapter = CommonSelfRefreshAdapter()

    // Runs once per holder, so the item decorations are added only here and never stack up on
    // rebinds.
    init {
        // 近10场
        nearly10Recycler.setDefault()
        nearly10Recycler.adapter = mNearly10Adapter
        nearly10Recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Two 5dp paddings, converted to pixels: one for the first and last item, one between
        // items.
        nearly10Recycler.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(5f)))
        nearly10Recycler.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(5f)))

        // 擅长联赛
        personGoodLeagueRecycler.setDefault()
        personGoodLeagueRecycler.adapter = mGoodLeagueAdapter
        personGoodLeagueRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        personGoodLeagueRecycler.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(5f)))
        personGoodLeagueRecycler.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(5f)))
    }

    // Returns at once on a null or empty list; otherwise checks each key against "1", "2" and "3".
    private fun rendMapTitle(data: List<String>?) {
        if(data.isNullOrEmpty())return
        for(key in data){
            when(key){
                "1" -> {
                }
                "2" -> {
                }
                "3" -> {
                }
            }
        }
    }


    private fun renderOther(tags: Tags?) {
        tags?.let {
            val layout = tags.hit_rate_desc
            // A null or empty description shows "-".
            personStatisticsZhong.text = if(layout.isNullOrEmpty()) "-" else layout
            // Values go in as they are, e.g. `hit_rate` 60 gives "60%" and `max_high_num` 3 gives
            // "3连红".
            personStatisticsRatio.text = "${tags.hit_rate}%"
            personStatisticsHigh.text = "${tags.max_high_num}连红"
        }
    }


    private fun renderTabPosition(tags: Tags?) {
        // Built fresh on each call, so the adapter gets only this item's records.
        val callBacks = ArrayList<LineupCallback>()
        tags?.let {
            personOtherStatisticsLayout.visibility = View.VISIBLE
            renderOther(tags)
            // A null list hides the title, the list and `farNearText` together; an empty list
            // keeps them visible with no items.
            if(tags.recent_record_desc == null){
                nearly10Text.visibility = View.GONE
                nearly10Recycler.visibility = View.GONE
                farNearText.visibility = View.GONE
            }else{
                nearly10Text.visibility = View.VISIBLE
                nearly10Recycler.visibility = View.VISIBLE
                farNearText.visibility = View.VISIBLE
                for(item in tags.recent_record_desc){
                    callBacks.add(LineupCallback(item))
                }

                mNearly10Adapter.setDataList(callBacks)
            }


            // Hidden whenever tag data is present.
            personGoodJobTitle.visibility = View.GONE

            rendMapTitle(tags.recent_record_desc)

        }

    }


    // If the item or its `itemData` is null, no view is changed.
    override fun onBind(item: ArticleListItem?, position: Int) {
        item?.let {
            val data = item.itemData
            if (data != null) {
                personStatisticsSwitchBg.visibility = View.GONE
                renderTabPosition(data)
            }
        }
    }

}
