/*
 * Binds the header row of a head-to-head section: the two team names with their colours, a two-tab
 * switch and a line of stats with a ratio bar. When expanded is true, the left and right sides
 * swap both names and colours. showResult chooses both the initially selected tab and which line
 * is shown. Tab taps are passed back to the presenter's listener.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.data.view.MatchDataRatioLineView
import com.cynoria.modules.match.business.matchcommon.view.MatchItemSwitchListener
import com.cynoria.modules.match.business.matchcommon.view.MatchItemSwitchView

class MatchBattleTitleItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchBattleTitlePresenter?>(context, parent, R.layout.match_common_page_data_battle_title) {
    /**
     * A null cell leaves both texts empty and passes zeros to the ratio line.
     */
    private fun bindExtraInfo(dataCell: MatchDataCell?) {
        containerView?.findViewById<TextView>(R.id.battleTimes)!!.text = dataCell?.primaryText
        containerView?.findViewById<TextView>(R.id.extraStr)!!.text = dataCell?.secondaryText
        containerView?.findViewById<MatchDataRatioLineView>(R.id.ratioLine)!!.setData(dataCell?.color ?: 0, dataCell?.weight
                ?: 0, dataCell?.size ?: 0)
    }

    override fun onBind(data: MatchBattleTitlePresenter?, position: Int) {
        val isExpanded = data?.expanded ?: false
        // If data is null or not expanded, the host colour and firstTitle go on the left. If
        // expanded, they move to the right.
        val leftTeamColor = if (isExpanded) mColorGuest else mColorHost
        val leftTeamName = if (isExpanded) data?.secondTitle else data?.firstTitle
        val rightTeamColor = if (isExpanded) mColorHost else mColorGuest
        val rightTeamName = if (isExpanded) data?.firstTitle else data?.secondTitle
        containerView?.findViewById<TextView>(R.id.leftTeamName)!!.setTextColor(leftTeamColor)
        containerView?.findViewById<TextView>(R.id.leftTeamName)!!.text = leftTeamName
        containerView?.findViewById<TextView>(R.id.rightTeamName)!!.setTextColor(rightTeamColor)
        containerView?.findViewById<TextView>(R.id.rightTeamName)!!.text = rightTeamName
        // Unlike the side labels, showName always uses firstTitle and the host colour, whatever
        // expanded is.
        containerView?.findViewById<TextView>(R.id.showName)!!.setTextColor(mColorHost)
        containerView?.findViewById<TextView>(R.id.showName)!!.text = data?.firstTitle
        // A null presenter counts as showResult false.
        val scopeIndex = if (data == null || data.showResult.not()) 0 else 1
        // Only the second tab's label depends on enabled. The first label is fixed.
        if (data?.enabled == true) {
            containerView?.findViewById<MatchItemSwitchView>(R.id.switchView)!!.setTabs("全部", "主场")
        } else {
            containerView?.findViewById<MatchItemSwitchView>(R.id.switchView)!!.setTabs("全部", "客场")
        }
        // The xor flips 0 and 1. showResult true selects tab 0, and false or null selects tab 1.
        containerView?.findViewById<MatchItemSwitchView>(R.id.switchView)!!.setCurrentIndex(scopeIndex xor 1)
        // The callback is replaced on every bind, so a recycled holder reports to the presenter it
        // currently shows.
        containerView?.findViewById<MatchItemSwitchView>(R.id.switchView)!!.mCallback = object : MatchItemSwitchListener {
            override fun onTabSelected(index: Int) {
                // onToggle receives true for the first tab and false otherwise. With a null
                // presenter the tap is ignored.
                data?.listener?.onToggle(index == 0, data)
            }
        }
        // This uses the same flag as the tab selection: homeLine goes with tab 0 and awayLine with
        // tab 1.
        if (data?.showResult == true) {
            bindExtraInfo(data.homeLine)
        } else {
            bindExtraInfo(data?.awayLine)
        }
    }

    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)
}
