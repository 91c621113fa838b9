/*
 * Renders one award-rule row from an AwardThingsRulePresenter. Prize, bet and rank texts fill
 * three fixed TextViews, and a fourth shows the limit text only when it is non-empty.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class AwardThingsRuleVh(val context: Context, parent: ViewGroup) :
    BaseVh<AwardThingsRulePresenter>(
        context, parent,
        R.layout.fourteen_issue_bet_rule_layout
    ) {
    override fun onBind(presenter: AwardThingsRulePresenter?, position: Int) {
        // A null presenter or item skips every assignment, so a recycled view keeps the previous
        // row's texts.
        presenter?.itemData?.let { issueAwardRequire ->
            containerView!!.findViewById<TextView>(R.id.fourteenThingsTitle)
                .text = issueAwardRequire.prizeText
            containerView!!.findViewById<TextView>(R.id.fourteenThingsRule1)
                .text = issueAwardRequire.betText
            containerView!!.findViewById<TextView>(R.id.fourteenThingsRule2)
                .text = issueAwardRequire.rankText

            val extraStr = issueAwardRequire.limitText
            // Visibility is set in both branches because views are recycled; without the GONE
            // branch, an empty limit would leave an earlier row's extra text showing.
            if (extraStr.isNullOrEmpty()) {
                containerView!!.findViewById<TextView>(R.id.fourteenThingsExtra)
                    .visibility = View.GONE
            } else {
                containerView!!.findViewById<TextView>(R.id.fourteenThingsExtra)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.fourteenThingsExtra)
                    .text = issueAwardRequire.limitText
            }
        }

    }

}
