/*
 * Binds one row of historical odds statistics into a reused list item. The row has three groups
 * (all matches, one level, same league), and each group shows a match count plus left, middle and
 * right counts that may be followed by a rate. onBind first records isNew, which appendRate reads
 * later, and then decides whether the middle columns show. If the presenter has no itemData, it
 * writes "0" into every field and removes the group click listeners. Otherwise it fills the
 * fields, shows each group's arrow icon through getVisibility, and makes each group's layout route
 * to its own jump URL.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

class OddHistoryPayItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<OddHistoryPayItemPresenter>(context, parent, R.layout.odd_history_pay_content_item_layout) {
    /**
     * Set at the start of every onBind from the presenter, and false for a null item. appendRate
     * reads this field, so it must be assigned before any cell text is built.
     */
    var isNew = false

    @SuppressLint("SetTextI18n")
    override fun onBind(item: OddHistoryPayItemPresenter?, position: Int) {
        isNew = item?.isNew ?: false
        // Both branches set visibility explicitly because the holder is reused. Only sportId "2"
        // together with the Europe odd type hides the three middle columns. Any other item,
        // including a null one, shows them.
        if (item?.sportId == "2" && item?.oddType == OddType.ODD_TYPE_EUROPE) {
            containerView?.findViewById<TextView>(R.id.totalCenterCount)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.oneLevelCenterCount)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.sameTournamentCenterCount)!!.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.totalCenterCount)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.oneLevelCenterCount)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.sameTournamentCenterCount)!!.visibility = View.VISIBLE
        }
        val itemData = item?.itemData
        // With no data, each field shows "0" and the listeners are cleared, so a reused row cannot
        // still route to a URL from an earlier bind.
        if (itemData == null) {
            containerView?.findViewById<TextView>(R.id.totalMatchNum)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.totalLeftCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.totalCenterCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.totalRightCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.oneLevelCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.oneLevelLeftCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.oneLevelCenterCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.oneLevelRightCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.sameTournamentCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.sameTournamentLeftCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.sameTournamentCenterCount)!!.text = "0"
            containerView?.findViewById<TextView>(R.id.sameTournamentRightCount)!!.text = "0"
            containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemOneLayout)!!.setOnClickListener(null)
            containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemTwoLayout)!!.setOnClickListener(null)
            containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemThreeLayout)!!.setOnClickListener(null)

            return
        }
        val matchesRate = itemData.matches_rate
        val oneLevel = itemData.one_level
        val sameLeague = itemData.same_league
        // A null count falls back to the string "0", and toString turns whichever value results
        // into the cell text.
        containerView?.findViewById<TextView>(R.id.totalMatchNum)!!.text = (itemData.matches ?: "0").toString()
        // The count is joined directly to appendRate's result with no separator. On a new item, a
        // count of 5 with a rate of "40%" produces "5" followed immediately by "40%"; otherwise
        // only "5" appears.
        containerView?.findViewById<TextView>(R.id.totalLeftCount)!!.text =
            "${itemData.leftNum ?: "0"}${appendRate(matchesRate?.left)}"
        containerView?.findViewById<TextView>(R.id.totalCenterCount)!!.text =
            "${itemData.middleNum ?: "0"}${appendRate(matchesRate?.middle)}"
        containerView?.findViewById<TextView>(R.id.totalRightCount)!!.text =
            "${itemData.rightNum ?: "0"}${appendRate(matchesRate?.right)}"
        containerView?.findViewById<TextView>(R.id.oneLevelCount)!!.text = (itemData.oneLevelMatches ?: "0").toString()
        containerView?.findViewById<TextView>(R.id.oneLevelLeftCount)!!.text =
            "${itemData.oneLevelLeftNum ?: "0"}${appendRate(oneLevel?.left)}"
        containerView?.findViewById<TextView>(R.id.oneLevelCenterCount)!!.text =
            "${itemData.oneLevelMiddleNum ?: "0"}${appendRate(oneLevel?.middle)}"
        containerView?.findViewById<TextView>(R.id.oneLevelRightCount)!!.text =
            "${itemData.oneLevelRightNum ?: "0"}${appendRate(oneLevel?.right)}"
        containerView?.findViewById<TextView>(R.id.sameTournamentCount)!!.text =
            (itemData.sameLeagueMatches ?: "0").toString()
        containerView?.findViewById<TextView>(R.id.sameTournamentLeftCount)!!.text =
            "${itemData.sameLeagueLeftNum ?: "0"}${appendRate(sameLeague?.left)}"
        containerView?.findViewById<TextView>(R.id.sameTournamentCenterCount)!!.text =
            "${itemData.sameLeagueMiddleNum ?: "0"}${appendRate(sameLeague?.middle)}"
        containerView?.findViewById<TextView>(R.id.sameTournamentRightCount)!!.text =
            "${itemData.sameLeagueRightNum ?: "0"}${appendRate(sameLeague?.right)}"
        // Each arrow icon follows its own group's URL, so the groups can differ within one row.
        containerView?.findViewById<ImageView>(R.id.one_next_icon)!!.visibility = getVisibility(itemData.allJumpUrl)
        containerView?.findViewById<ImageView>(R.id.two_next_icon)!!.visibility =
            getVisibility(itemData.oneLevelJumpUrl)
        containerView?.findViewById<ImageView>(R.id.three_next_icon)!!.visibility =
            getVisibility(itemData.sameLeagueJumpUrl)
        // Each lambda captures this bind's itemData, so a click routes with the URL from the most
        // recent bind.
        containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemOneLayout)!!.setIntervalClickListener {
            SchemeRouter.route(context, itemData.allJumpUrl)
        }
        containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemTwoLayout)!!.setIntervalClickListener {
            SchemeRouter.route(context, itemData.oneLevelJumpUrl)
        }
        containerView?.findViewById<LinearLayout>(R.id.oddHistoryItemThreeLayout)!!.setIntervalClickListener {
            SchemeRouter.route(context, itemData.sameLeagueJumpUrl)
        }
    }

    /**
     * Returns INVISIBLE rather than GONE, which keeps the icon's space in the layout, so the row
     * does not shift when a URL is missing. A null or empty URL hides the icon, and any other
     * string shows it.
     */
    fun getVisibility(jumpUrl: String?): Int {
        return if (jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns the rate only when isNew is true and the rate is non-null and not exactly "0%". Old
     * items and zero rates therefore show the bare count. Because the comparison is on the exact
     * string, a value such as "0.0%" would still be appended.
     */
    fun appendRate(s: String?): String {
        return if (isNew && s != null && "0%" != s) s else ""
    }
}
