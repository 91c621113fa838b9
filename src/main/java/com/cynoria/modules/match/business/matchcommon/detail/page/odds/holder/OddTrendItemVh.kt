/*
 * Binds one odds-trend chart card: onBind sets the title and the left/right toggle labels from
 * oddType and sportId, draws the chart for the tab stored in info.selectedTab, and wires the three
 * tab toggles and the two company pickers. displayOddData does the drawing. It writes the chosen
 * tab back into the shared info object so a later rebind shows the same tab. It then swaps the
 * indicator icons, passes the matching trend lists to EuropeTrendMapView and fills either the
 * per-company legend (Europe) or a row of hint icons (other types). Company picking is handed to
 * data.listener.onTrendLoaded.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.common.EuropeTrendMapView
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.common.TrendHintIconView
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

/**
 * Nothing is drawn when data or data.info is null, so a recycled view keeps whatever the previous
 * bind left in it.
 */
class OddTrendItemVh(val context: Context, parent: ViewGroup):BaseVh<OddTrendPresenter>(context,parent,R.layout.odd_trend_map_item_layout) {
    override fun onBind(data: OddTrendPresenter?, position: Int) {
        data?.let {
            data.info?.let { trendState->
                when(data.oddType){
                    OddType.ODD_TYPE_EUROPE->{
                        itemView.findViewById<TextView>(R.id.oddTrendTypeName).text = "欧指走势图"
                        // The center toggle is shown for Europe odds except when sportId is "2";
                        // for the other two odd types it is always hidden.
                        if(!data.sportId.isNullOrEmpty()&&data.sportId == "2"){
                            itemView.findViewById<LinearLayout>(R.id.trendSelectedCenterLayout).visibility = View.GONE
                        } else {
                            itemView.findViewById<LinearLayout>(R.id.trendSelectedCenterLayout).visibility = View.VISIBLE
                        }
                        itemView.findViewById<TextView>(R.id.trendSelectedLeftTextView).text = "主胜"
                        itemView.findViewById<TextView>(R.id.trendSelectedRightTextView).text = "客胜"
                    }
                    OddType.ODD_TYPE_ASIA->{
                        itemView.findViewById<TextView>(R.id.oddTrendTypeName).text = "亚指走势图"
                        itemView.findViewById<LinearLayout>(R.id.trendSelectedCenterLayout).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.trendSelectedLeftTextView).text = "主胜"
                        itemView.findViewById<TextView>(R.id.trendSelectedRightTextView).text = "客胜"
                    }
                    else ->{
                        itemView.findViewById<LinearLayout>(R.id.trendSelectedCenterLayout).visibility = View.GONE
                        if(!data.sportId.isNullOrEmpty()&&data.sportId == "2"){
                            itemView.findViewById<TextView>(R.id.oddTrendTypeName).text = "大小分走势图"
                            itemView.findViewById<TextView>(R.id.trendSelectedLeftTextView).text = "大分"
                            itemView.findViewById<TextView>(R.id.trendSelectedRightTextView).text = "小分"
                        }else{
                            itemView.findViewById<TextView>(R.id.oddTrendTypeName).text = "大小球走势图"
                            itemView.findViewById<TextView>(R.id.trendSelectedLeftTextView).text = "大"
                            itemView.findViewById<TextView>(R.id.trendSelectedRightTextView).text = "小"
                        }
                    }
                }
                // Computed once and captured by the three click lambdas below, so a tab click
                // redraws with the same type flag as this bind.
                val isEuropeOddType = data.oddType == OddType.ODD_TYPE_EUROPE
                //设置走势图
                displayOddData(data,trendState.selectedTab,isEuropeOddType)
                // Tab indices are 1 = left, 2 = center, 3 = right, matching the branches in
                // displayOddData. Listeners are replaced on every bind, so they always refer to
                // the current data.
                itemView.findViewById<View>(R.id.trendSelectedLeftLayout).setIntervalClickListener {
                    displayOddData(data,1,isEuropeOddType)
                }
                itemView.findViewById<View>(R.id.trendSelectedCenterLayout).setIntervalClickListener {
                    displayOddData(data,2,isEuropeOddType)
                }
                itemView.findViewById<View>(R.id.trendSelectedRightLayout).setIntervalClickListener {
                    displayOddData(data,3,isEuropeOddType)
                }

                //公司选择
                itemView.findViewById<TextView>(R.id.trendSelectedCompanyName1).text = if(trendState.primaryCompany?.companyName == null){
                    "请选择"
                }else{
                    trendState.primaryCompany?.companyName
                }
                itemView.findViewById<TextView>(R.id.trendSelectedCompanyName2).text = if(trendState.secondaryCompany?.companyName.isNullOrEmpty()){
                    "请选择"
                }else{
                    if(trendState.secondaryCompany?.companyName=="无"){
                        "请选择"
                    } else{
                        trendState.secondaryCompany?.companyName
                    }
                }
                itemView.findViewById<View>(R.id.trendSelectedCompanyLayout1).setIntervalClickListener {
                    // The first argument is the slot (0 primary, 1 secondary). It is followed by
                    // that slot's current company id, the full company list, this presenter and
                    // the other slot's id. The second picker passes the same arguments with the
                    // slots swapped.
                    data.listener.onTrendLoaded(0,trendState.primaryCompany?.companyId,
                        trendState.companyList,data,trendState.secondaryCompany?.companyId)
                }
                itemView.findViewById<View>(R.id.trendSelectedCompanyLayout2).setIntervalClickListener {
                    data.listener.onTrendLoaded(1,trendState.secondaryCompany?.companyId,
                        trendState.companyList,data,trendState.primaryCompany?.companyId)
                }
                // Only Europe odds compare two companies, so the second picker is hidden for every
                // other type.
                if(data.oddType!= OddType.ODD_TYPE_EUROPE){
                    itemView.findViewById<LinearLayout>(R.id.trendSelectedCompanyLayout2).visibility = View.GONE
                }else{
                    itemView.findViewById<LinearLayout>(R.id.trendSelectedCompanyLayout2).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * index is the tab to show. Values other than 1 and 2, for example 0 or 3, take the right-tab
     * branch.
     */
    private fun displayOddData(data: OddTrendPresenter?,index:Int,isEuropeOddType :Boolean){
        // Stored before drawing so onBind restores this tab after the view is recycled. When info
        // is null nothing is stored and nothing is drawn.
        data?.info?.selectedTab = index
        data?.info?.let {trendState->
            when(index){
                2->{
                    itemView.findViewById<ImageView>(R.id.trendSelectedLeftImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedCenterImageView).setImageResource(R.mipmap.filter_tourmant_selected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedRightImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    // The center series is only drawn for Europe odds. For other types this branch
                    // swaps the icons but leaves the chart as it was.
                    if(data.oddType== OddType.ODD_TYPE_EUROPE){
                        itemView.findViewById<EuropeTrendMapView>(R.id.trendMap).setMapData(
                            trendState.primaryTrend?.immediateCenterList,
                            trendState.secondaryTrend?.immediateCenterList,
                            trendState.primaryTrend?.immediateRefreshDateList,
                            trendState.secondaryTrend?.immediateRefreshDateList)
                    }
                }
                1->{
                    itemView.findViewById<ImageView>(R.id.trendSelectedLeftImageView).setImageResource(R.mipmap.filter_tourmant_selected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedCenterImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedRightImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    // This call adds the primary company's pan list and the Europe flag, which the
                    // center-tab call does not pass.
                    itemView.findViewById<EuropeTrendMapView>(R.id.trendMap).setMapData(
                        trendState.primaryTrend?.immediateLeftFloatList,
                        trendState.secondaryTrend?.immediateLeftFloatList,
                        trendState.primaryTrend?.immediateRefreshDateList,
                        trendState.secondaryTrend?.immediateRefreshDateList,
                        trendState.primaryTrend?.immediatePanList,
                        isEuropeOddType)
                }
                else->{
                    itemView.findViewById<ImageView>(R.id.trendSelectedLeftImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedCenterImageView).setImageResource(R.mipmap.filter_tourmant_unselected)
                    itemView.findViewById<ImageView>(R.id.trendSelectedRightImageView).setImageResource(R.mipmap.filter_tourmant_selected)
                    itemView.findViewById<EuropeTrendMapView>(R.id.trendMap).setMapData(
                        trendState.primaryTrend?.immediateRightList,
                        trendState.secondaryTrend?.immediateRightList,
                        trendState.primaryTrend?.immediateRefreshDateList,
                        trendState.secondaryTrend?.immediateRefreshDateList,
                        trendState.primaryTrend?.immediatePanList,
                        isEuropeOddType)
                }
            }
            // Europe odds get a two-row legend, one row per selected company. Other types get hint
            // icons built from the pan values.
            if(isEuropeOddType){
                itemView.findViewById<LinearLayout>(R.id.trendHitEuropeLayout).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.trendHitIconLayout).visibility = View.GONE
                // A row is shown whenever its company object exists, and a null name inside it
                // displays as an empty string.
                if(trendState.primaryCompany!=null){
                    itemView.findViewById<LinearLayout>(R.id.oddCompanyOneHintLayout).visibility = View.VISIBLE
                    val oddOneCompanyNameText = trendState.primaryCompany?.companyName?:""
                    itemView.findViewById<TextView>(R.id.oddCompanyOneNameView).text = oddOneCompanyNameText
                }else{
                    itemView.findViewById<LinearLayout>(R.id.oddCompanyOneHintLayout).visibility = View.GONE
                }
                if(trendState.secondaryCompany!=null){
                    itemView.findViewById<LinearLayout>(R.id.oddCompanyTwoHintLayout).visibility = View.VISIBLE
                    val oddTwoCompanyNameText = trendState.secondaryCompany?.companyName?:""
                    itemView.findViewById<TextView>(R.id.oddCompanyTwoNameView).text = oddTwoCompanyNameText
                }else{
                    itemView.findViewById<LinearLayout>(R.id.oddCompanyTwoHintLayout).visibility = View.GONE
                }
            } else{
                itemView.findViewById<LinearLayout>(R.id.trendHitEuropeLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.trendHitIconLayout).visibility = View.VISIBLE
                // Pan values are converted to Float and deduplicated while keeping their
                // first-seen order. For example, values 0.5, 0.5, 0.75 give two icons: 0.5 at
                // index 0 and 0.75 at index 1.
                val dataList = trendState.primaryTrend?.immediatePanList?.map { it.toFloat() }?.distinct() ?: emptyList()
                // The container is cleared first because this method runs on every bind and every
                // tab click; without this, icons would pile up.
                itemView.findViewById<LinearLayout>(R.id.trendHitIconLayout).removeAllViews()
                val maxIndex = 4
                // Indices above maxIndex are skipped, so at most five icons (indices 0 to 4) are
                // added no matter how many distinct values there are.
                for(index in 0 until dataList.size){
                    if(index> maxIndex){
                        continue
                    }
                    val trendMapView = TrendHintIconView(context)
                    // Each icon receives its value and its position in the deduplicated list.
                    trendMapView.setData(dataList[index],index)
                    itemView.findViewById<LinearLayout>(R.id.trendHitIconLayout).addView(trendMapView)
                }
            }
        }
    }

}
