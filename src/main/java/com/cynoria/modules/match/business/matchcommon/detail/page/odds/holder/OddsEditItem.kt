/*
 * Binds one row of an odds-edit list. It shows a selected or unselected radio icon from
 * itemData.isCheck, puts book_name in the row, and passes taps on the icon to the presenter's
 * callback. If data or itemData is null, nothing is bound.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class OddsEditItem(val context: Context, parent: ViewGroup) :
    BaseVh<OddsEditPresenter?>(context, parent, R.layout.odds_edit_item_layout) {
    override fun onBind(data: OddsEditPresenter?, position: Int) {
        data?.run {
            itemData?.run {

                val isSelect = isCheck
                if (isSelect) {
                    containerView?.findViewById<ImageView>(R.id.check_img)!!.setImageResource(R.mipmap.common_icon_radio_bt_select)
                } else {
                    containerView?.findViewById<ImageView>(R.id.check_img)!!.setImageResource(R.mipmap.common_icon_radio_bt)

                }

                // The listener is set again on each bind and passes the position from that bind,
                // and callback must be non-null or the !! throws.
                containerView?.findViewById<View>(R.id.check_img)!!.setIntervalClickListener {
                    data.callback!!.invoke(position)
                }
                containerView?.findViewById<TextView>(R.id.name)!!.text = book_name
            }

        }
    }

}
