/*
 * Fills the title row of a same-odds history list from a NewOddHistoryPayTitlePresenter. It picks
 * one company entry from the presenter's list by position, then writes the title, an opening-odds
 * summary and the company name, and labels the three result columns by odd type. The presenter's
 * singleMode and showFull flags choose between a single-company line and a home or away handicap
 * line. Tapping the company area hands the list, position, flags and presenter back to the
 * presenter's listener so it can load other companies.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import kotlinx.android.synthetic.main.new_odd_history_pay_title_layout.*
import java.text.DecimalFormat

/**
 * 功能:历史同赔title
 */
class NewOddHistoryPayTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewOddHistoryPayTitlePresenter>(
        context,
        parent,
        R.layout.new_odd_history_pay_title_layout
    ) {
    override fun onBind(item: NewOddHistoryPayTitlePresenter?, position: Int) {
        // The entry at d.position is used; a null list or a position past its end yields null,
        // which later hides the value and company views instead of failing.
        item?.let { d ->
            val data = if (d.companyPayList == null) null
            else if (d.companyPayList!!.size <= d.position) null
            else d.companyPayList!![d.position]
            if (d.singleMode) {
                //单独同赔 具体某个公司
                oddTableTitleNameView.text = "历史同赔"
                val s = StringBuilder()
                // The line reads the opening left value, a middle value, then the right value,
                // separated by three spaces; missing fields print as empty text.
                s.append("初赔:").append("${data?.startLeft ?: ""}").append("   ")
                //欧盘时按 sportId 决定是否展示中盘
                if (d.oddType == OddType.ODD_TYPE_EUROPE) {
                    // In European mode only sportId "1" shows startCenter; other sports get spaces
                    // alone, so the middle value is left out.
                    if (d.sportId == "1"){
                        s.append("${data?.startCenter ?: ""}").append("   ")
                    }else{
                        s.append("   ")
                    }
                } else {
                    s.append("${data?.startPan ?: ""}").append("   ")
                }
                s.append("${data?.startRight ?: ""}")
                historyPayOddValue.text = s.toString()
            } else {
                // Outside single mode, showFull picks both the title and the label: true uses
                // firstLabel with the raw handicap, false uses secondLabel.
                if (d.showFull) oddTableTitleNameView.text = "主队同指"
                else oddTableTitleNameView.text = "客队同指"
                if (d.showFull) {
                    historyPayOddValue.text = "${d.firstLabel}" + "  " + (data?.startPan ?: "")
                } else {
                    if (d.oddType == OddType.ODD_TYPE_ASIA){
                        var panString =  data?.startPan
                        // Only numeric handicaps are negated; a non-numeric or missing value
                        // is shown as it is.
                        if (panString != null && panString.toFloatOrNull() != null ){
                            var num = panString;
                            // The handicap is sign-flipped for this side, except "0". The pattern
                            // keeps at most two decimals and drops trailing zeros, so "0.25"
                            // becomes "-0.25", "-0.5" becomes "0.5" and "1.0" becomes "-1".
                            if (panString != "0"){
                                val decimalFormat = DecimalFormat("###.##")
                                val msg = panString.toFloat() * -1;
                                num = decimalFormat.format(msg).toString()
                            }
                            historyPayOddValue.text = "${d.secondLabel}" + "  " +num
                        } else {
                            historyPayOddValue.text = "${d.secondLabel}" + "  " + (panString ?: "")
                        }
                    }else{
                        historyPayOddValue.text = "${d.secondLabel}" + "  " + (data?.startPan ?: "")
                    }


                }
            }
            //绑定数据
            historyPayCompanyView.text = data?.companyName
            // The center header is hidden only for European odds with sportId "2"; every other
            // case makes it visible again, which a recycled row needs.
            if (d.sportId == "2" && d.oddType == OddType.ODD_TYPE_EUROPE) {
                oddHistoryPayItemTitleCenter.visibility = View.GONE
            } else {
                oddHistoryPayItemTitleCenter.visibility = View.VISIBLE
            }
            // Other odd types leave the three header texts unchanged.
            when (d.oddType) {
                OddType.ODD_TYPE_EUROPE -> {
                    //胜平负
                    oddHistoryPayItemTitleLeft.text = "胜"
                    oddHistoryPayItemTitleCenter.text = "平"
                    oddHistoryPayItemTitleRight.text = "负"
                }
                OddType.ODD_TYPE_ASIA -> {
                    //让分胜负
                    oddHistoryPayItemTitleLeft.text = "赢"
                    oddHistoryPayItemTitleCenter.text = "走"
                    oddHistoryPayItemTitleRight.text = "输"
                }
                OddType.ODD_TYPE_BALL -> {
                    //大小
                    oddHistoryPayItemTitleLeft.text = "大"
                    oddHistoryPayItemTitleCenter.text = "走"
                    oddHistoryPayItemTitleRight.text = "小"
                }
                else -> {
                }
            }

            if (data == null) {
                // INVISIBLE rather than GONE keeps the row's height when no company entry was
                // found.
                historyPayOddValue.visibility = View.INVISIBLE
                historyPayCompanyLayout.visibility = View.INVISIBLE
            } else {
                historyPayOddValue.visibility = View.VISIBLE
                historyPayCompanyLayout.visibility = View.VISIBLE
            }

            // The listener is reattached on every bind, and nothing is requested when the list is
            // null or empty.
            historyPayCompanyLayout.setIntervalClickListener {
                if (!d.companyPayList.isNullOrEmpty()) {
                    d.listener.loadMoreCompanies(d.position, d.companyPayList ?: emptyList(), d.singleMode, d.showFull, d)
                }
            }
        }
    }
}
