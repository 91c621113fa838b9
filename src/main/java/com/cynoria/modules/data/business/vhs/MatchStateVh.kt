/*
 * Binds one continent tab in a selectable list. The label shows the continent, and isCheck decides
 * whether it is drawn with the c_DA251C colour in bold or the c_333333 colour in normal weight.
 * Tapping an unselected tab passes the presenter and that continent's list to the presenter's
 * click callback. This code never changes isCheck itself.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchStateVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchStatePresenter>(context, parent, R.layout.item_match_state_layout) {
    override fun onBind(presenter: MatchStatePresenter?, position: Int) {
        presenter?.run {
            val response = presenter.model
            containerView!!.findViewById<TextView>(R.id.item_tv).text = response.continent
            containerView!!.findViewById<View>(R.id.item_tv).setIntervalClickListener {
                // Tapping the already selected tab does nothing. A null list is sent as an empty
                // one through orEmpty.
                if (!response.isCheck) {
                    presenter.click.invoke(presenter, response.list.orEmpty())
                }
            }
            // Both branches set the colour and the typeface, so a view bound again keeps none of
            // the other state's styling.
            if (response.isCheck) {
                containerView!!.findViewById<TextView>(R.id.item_tv).setTextColor(ContextCompat.getColor(context, R.color.c_DA251C))
                containerView!!.findViewById<TextView>(R.id.item_tv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                containerView!!.findViewById<TextView>(R.id.item_tv).setTextColor(ContextCompat.getColor(context, R.color.c_333333))
                containerView!!.findViewById<TextView>(R.id.item_tv).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
