/*
 * Binds one row of a historical-results card: a match total plus left, center and right counts for
 * three groups (all, home and away), each count with an optional rate suffix, and one chevron and
 * click target per group. onBind first copies isNew from the presenter, which appendRate reads. It
 * then either fills every counter with "0" when there is no item data, or fills them from the item
 * and wires each group's click to SchemeRouter with that group's jump URL. getVisibility uses the
 * same URLs to decide which chevrons show.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class HistorySamePanItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<HistorySamePanPresenter>(context, parent, R.layout.odd_history_pay_content_item_layout) {

    /**
     * Set from the presenter at the start of each bind and read by appendRate; it defaults to
     * false, so rates stay hidden unless the presenter asks for them.
     */
    var isNew = false

    @SuppressLint("SetTextI18n")
    override fun onBind(
        presenter: HistorySamePanPresenter?,
        inPosition: Int
    ) {
        // Must run before any appendRate call below, and runs on every bind, so a reused holder
        // does not keep the previous row's setting; a null presenter gives false.
        this.isNew = presenter?.isNew ?: false
        containerView?.findViewById<TextView>(R.id.oddSamePanCenterTitle)!!.text = "主场"
        containerView?.findViewById<TextView>(R.id.oddSamePanBottomTitle)!!.text = "客场"

        // Covers both a null presenter and a presenter without data: all twelve counters show "0"
        // and the method returns before the chevrons and click listeners are set.
        if (presenter?.itemData == null) {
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
            return
        }

        presenter.itemData?.let { itemData ->
            containerView?.findViewById<TextView>(R.id.totalMatchNum)!!.text = "${itemData.matches ?: "0"}"
            // Count and rate are joined with no separator: with leftNum 3 and isNew true the text
            // is "3" followed by the rate string as given, and with isNew false or a null rate it
            // is just "3".
            containerView?.findViewById<TextView>(R.id.totalLeftCount)!!.text = "${itemData.leftNum ?: "0"}${appendRate(itemData.matches_rate?.left)}"
            containerView?.findViewById<TextView>(R.id.totalCenterCount)!!.text = "${itemData.middleNum ?: "0"}${appendRate(itemData.matches_rate?.middle)}"
            containerView?.findViewById<TextView>(R.id.totalRightCount)!!.text = "${itemData.rightNum ?: "0"}${appendRate(itemData.matches_rate?.right)}"

            // The oneLevel* views take the home* fields, and the sameTournament* views below take
            // the away* fields.
            containerView?.findViewById<TextView>(R.id.oneLevelCount)!!.text = "${itemData.homeMatches ?: "0"}"
            containerView?.findViewById<TextView>(R.id.oneLevelLeftCount)!!.text = "${itemData.homeLeftNum ?: "0"}${appendRate(itemData.home_rate?.left)}"
            containerView?.findViewById<TextView>(R.id.oneLevelCenterCount)!!.text = "${itemData.homeMiddleNum ?: "0"}${appendRate(itemData.home_rate?.middle)}"
            containerView?.findViewById<TextView>(R.id.oneLevelRightCount)!!.text = "${itemData.homeRightNum ?: "0"}${appendRate(itemData.home_rate?.right)}"

            containerView?.findViewById<TextView>(R.id.sameTournamentCount)!!.text = "${itemData.awayMatches ?: "0"}"
            containerView?.findViewById<TextView>(R.id.sameTournamentLeftCount)!!.text = "${itemData.awayLeftNum ?: "0"}${appendRate(itemData.away_rate?.left)}"
            containerView?.findViewById<TextView>(R.id.sameTournamentCenterCount)!!.text = "${itemData.awayMiddleNum ?: "0"}${appendRate(itemData.away_rate?.middle)}"
            containerView?.findViewById<TextView>(R.id.sameTournamentRightCount)!!.text = "${itemData.awayRightNum ?: "0"}${appendRate(itemData.away_rate?.right)}"

            // INVISIBLE rather than GONE keeps each chevron's space, so rows line up whether or
            // not a URL is present.
            containerView?.findViewById<ImageView>(R.id.one_next_icon)!!.visibility = getVisibility(itemData.allJumpUrl)
            containerView?.findViewById<ImageView>(R.id.two_next_icon)!!.visibility = getVisibility(itemData.homeJumpUrl)
            containerView?.findViewById<ImageView>(R.id.three_next_icon)!!.visibility = getVisibility(itemData.awayJumpUrl)

            // Each listener captures this bind's itemData and is attached even when its URL is
            // null or empty; the hidden chevron is the only visible sign of a missing URL.
            containerView?.findViewById<View>(R.id.oddHistoryItemOneLayout)!!.setIntervalClickListener {
                SchemeRouter.route(context, itemData.allJumpUrl)
            }
            containerView?.findViewById<View>(R.id.oddHistoryItemTwoLayout)!!.setIntervalClickListener {
                SchemeRouter.route(context, itemData.homeJumpUrl)
            }
            containerView?.findViewById<View>(R.id.oddHistoryItemThreeLayout)!!.setIntervalClickListener {
                SchemeRouter.route(context, itemData.awayJumpUrl)
            }
        }
    }

    // The rate text is only appended when isNew is set.
    fun appendRate(content: String?): String {
        if (!isNew) return ""
        return content ?: ""
    }

    /**
     * Null and "" both give INVISIBLE; any other string, even one of only spaces, gives VISIBLE.
     */
    fun getVisibility(value: String?): Int {
        return when (value.isNullOrEmpty()) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
    }

}
