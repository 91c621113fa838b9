/*
 * Binds one statistics row: the statistic's name, a ratio bar and the two side labels. When the
 * tournament asks for reversal, team2 values go on the left and team1 on the right; a missing
 * presenter or base info means no reversal, so team1 stays on the left.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.special

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.MatchRatioLineView

class EventSpecialItemVh(
  val context: Context,
  vp: ViewGroup,
) : BaseVh<EventSpecialItemPresenter>(context, vp, R.layout.match_basket_detail_event_item) {
  override fun onBind(presenter: EventSpecialItemPresenter?, position: Int) {
    val msdls = presenter?.liveStatic
    // Each lookup ends in !!, so a null container or a view missing from the layout throws.
    containerView?.findViewById<TextView>(R.id.typeAliasCn)!!.text = msdls?.showName


    val it = presenter?.baseInfo
    val isCustomerLeft = it?.tournament?.needReverse() == true
    // team1表示主队，当前主客逻辑：主队在左，客方在右

    val team1Total = if (isCustomerLeft) msdls?.team2 else msdls?.team1
    val team2Total = if (isCustomerLeft) msdls?.team1 else msdls?.team2

    val team1Name = if (isCustomerLeft) msdls?.team2Format else msdls?.team1Format
    val team2Name = if (isCustomerLeft) msdls?.team1Format else msdls?.team2Format

    containerView?.findViewById<MatchRatioLineView>(R.id.ingShootRatio)!!.setRatio(team1Total, team2Total, false)

    containerView?.findViewById<TextView>(R.id.tvLeftInfo)!!.text = team1Name
    containerView?.findViewById<TextView>(R.id.tvRightInfo)!!.text = team2Name
  }

}
