/*
 * Binds the header above the statistics rows: the cnAlias of the home and away teams on either
 * side, and a centre label giving their order. A tournament that asks for reversal puts away on
 * the left and swaps the label; a missing presenter, base info or tournament keeps home on the
 * left.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.special

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class EventSpecialTopItemVh(
  val context: Context,
  vp: ViewGroup,
) : BaseVh<EventSpecialTopPresenter>(context, vp, R.layout.match_basket_detail_event_special_top) {
  override fun onBind(presenter: EventSpecialTopPresenter?, position: Int) {
    val bi = presenter?.baseInfo
    val isCustomerLeft = bi?.tournament?.needReverse() == true
    val eventTopLeft = if (isCustomerLeft) bi?.awayInfo?.cnAlias else bi?.homeInfo?.cnAlias
    val eventTopRight = if (isCustomerLeft) bi?.homeInfo?.cnAlias else bi?.awayInfo?.cnAlias
    val eventTopCenter = if (isCustomerLeft) "客/主" else "主/客"

    containerView?.findViewById<TextView>(R.id.eventTopCenter)!!.text = eventTopCenter
    containerView?.findViewById<TextView>(R.id.eventTopLeftName)!!.text = eventTopLeft
    containerView?.findViewById<TextView>(R.id.eventTopRightName)!!.text = eventTopRight
  }
}
