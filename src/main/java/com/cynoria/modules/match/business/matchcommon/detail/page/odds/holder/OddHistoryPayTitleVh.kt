/*
 * Binds the title row of a same-odds history block: a heading, one company's opening odds line,
 * the company name, three column headers chosen by odd type, and a click that hands the block's
 * state back to the presenter's listener. All data comes from the OddHistoryPayTitlePresenter.
 * singleMode picks the combined opening-odds layout; otherwise showFull picks between the
 * home-side and away-side variants. The holder keeps no state of its own, so each bind rewrites
 * the texts it sets from the presenter alone.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import java.util.Locale

class OddHistoryPayTitleVh(val context: Context, parent: ViewGroup) : BaseVh<OddHistoryPayTitlePresenter>(context, parent, R.layout.odd_history_pay_title_layout) {

    override fun onBind(item: OddHistoryPayTitlePresenter?, position: Int) {
        if (item == null) return
        // The entry is taken from the presenter's own position into companyPayList, not from the
        // adapter position argument, so the row shows whichever company the presenter currently
        // points at.
        val data = item.companyPayList[item.position]
        if (item.singleMode) {
            //单独处理历史同赔
            containerView.findViewById<TextView>(R.id.oddTableTitleNameView).text = "历史同赔"
            // Three-space gaps separate the left, center and right values; for example, startLeft
            // 2.10, startPan 0.5 and startRight 1.80 on a non-Europe type give "初赔:2.10   0.5
            // 1.80".
            val value = StringBuilder()
            value.append("初赔:")
                .append(data.startLeft)
                .append("   ")
            if (OddType.ODD_TYPE_EUROPE == item.oddType) {
                // For Europe odds only sportId "1" shows startCenter; any other sport prints a
                // dash in the center slot.
                if ("1" == item.sportId) {
                    value.append(data.startCenter)
                        .append("   ")
                } else {
                    value.append("-").append("   ")
                }
            } else {
                value.append(data.startPan)
                    .append("   ")
            }
            value.append(data.startRight)
            containerView.findViewById<TextView>(R.id.historyPayOddValue).text = value.toString()
        } else {
            //普通历史赔率
            if (item.showFull) {
                containerView.findViewById<TextView>(R.id.oddTableTitleNameView).text = "主队同指"
                containerView.findViewById<TextView>(R.id.historyPayOddValue).text = item.firstLabel + "  " + data.startPan
            } else {
                containerView.findViewById<TextView>(R.id.oddTableTitleNameView).text = "客队同指"
                if (item.oddType == OddType.ODD_TYPE_ASIA) {
                    // Asia pans are shown negated on the away side, so "0.25" prints as -0.25; a
                    // null or non-numeric pan falls back to 0f and prints 0.00. Locale.CHINA fixes
                    // the dot as the decimal separator.
                    val oddPan = data.startPan?.toFloatOrNull()?.times(-1f) ?: 0f
                    containerView.findViewById<TextView>(R.id.historyPayOddValue).text = String.format(Locale.CHINA, "%s   %.2f", item.secondLabel, oddPan)
                } else {
                    containerView.findViewById<TextView>(R.id.historyPayOddValue).text = item.secondLabel + "  " + data.startPan
                }
            }
        }
        containerView.findViewById<TextView>(R.id.historyPayCompanyView).text = data.companyName
        // Header labels depend only on oddType. The ball case sets the same three labels in both
        // singleMode branches, and any other type leaves the headers as the layout or an earlier
        // bind left them.
        when (item.oddType) {
            OddType.ODD_TYPE_EUROPE -> {
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleLeft).text = "胜"
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleCenter).text = "平"
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleRight).text = "负"
            }
            OddType.ODD_TYPE_ASIA -> {
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleLeft).text = "赢"
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleCenter).text = "走"
                containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleRight).text = "输"
            }
            OddType.ODD_TYPE_BALL -> {
                if (item.singleMode) {
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleLeft).text = "大"
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleCenter).text = "走"
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleRight).text = "小"
                } else {
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleLeft).text = "大"
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleCenter).text = "走"
                    containerView.findViewById<TextView>(R.id.oddHistoryPayItemTitleRight).text = "小"
                }
            }
            else -> {}
        }
        containerView.findViewById<View>(R.id.historyPayCompanyLayout).setIntervalClickListener {
            // Passes the current position, the list, both mode flags and the presenter itself to
            // the listener, which decides how the companies are refreshed.
            item.listener.refreshCompanies(item.position, item.companyPayList, item.singleMode, item.showFull, item)
        }
    }
}
