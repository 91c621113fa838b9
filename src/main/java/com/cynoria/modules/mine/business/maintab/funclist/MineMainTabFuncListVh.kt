/*
 * Renders a generic function row on the mine tab with a title, an icon resource and a tap
 * callback. The item's itemData decides whether the row ends in an arrow or in a text value.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MineMainTabFuncListVh(val context: Context, parent: ViewGroup) :
    BaseVh<MineMainTabFuncPresenter>(context, parent, R.layout.mine_tab_func_list_common_item) {
    override fun onBind(item: MineMainTabFuncPresenter?, position: Int) {
        itemView.setIntervalClickListener {
            item?.callback?.let { it1 -> it1(itemView.context, item) }
        }
        containerView!!.findViewById<TextView>(R.id.mineFuncListItemTitle).text = item?.title
        containerView!!.findViewById<ImageView>(R.id.mineFuncListItemIcon)
            .setImageResource(item?.icon ?: -1)
        (item?.itemData as? String).let {
            if (it.isNullOrEmpty()) {
                containerView!!.findViewById<ImageView>(R.id.mineTabArrow).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.mineTabText).visibility = View.GONE

            } else {
                containerView!!.findViewById<ImageView>(R.id.mineTabArrow).visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.mineTabText).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.mineTabText).text = it

            }
        }
    }
}
