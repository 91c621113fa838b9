/*
 * Binds one segment of a switch bar whose segments split the screen width equally. A segment is
 * drawn as selected when its wall type equals the presenter's itemData: it gets red bold text and
 * an indicator image chosen by tabType. Other segments get white normal-weight text and no
 * indicator. A click hands the bound position and the wall type back through the presenter's
 * onLinearClick callback.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VHomeRecSwitchItemVh constructor(val context: Context, parent: ViewGroup) :
    BaseVh<HomeSwitchItemPresenter>(context, parent, R.layout.v_home_rec_switch_item_layout) {
    override fun onBind(item: HomeSwitchItemPresenter?, position: Int) {
        if (item == null) {
            return
        }
        // The width is the screen width minus 40dp, shared across item.length segments, so length
        // must be positive. For example, a 1080px-wide screen at 3x density gives (1080 - 120) / 3
        // = 320px per segment.
        val width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DpiUtil.dp2px(40f)) / item.length
        val lp = itemView.layoutParams
        lp.width = width
        itemView.layoutParams = lp
        containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.text = item.wall?.name
        // When wall is null, itemData is compared against null, so the segment counts as selected
        // only if itemData is also null.
        if (item.itemData == item.wall?.type) {
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_DA251C)
            )
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.setTypeface(null, Typeface.BOLD)
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.invalidate()
            // "start" and "end" pick the left and right indicator images. Any other tabType, null
            // included, picks the center image.
            if (item.tabType == "start") {
                containerView?.findViewById<ImageView>(R.id.vHomeLineIndicator)!!.setImageResource(R.mipmap.ic_rec_switch_left)
            } else if (item.tabType == "end") {
                containerView?.findViewById<ImageView>(R.id.vHomeLineIndicator)!!.setImageResource(R.mipmap.ic_rec_switch_right)
            } else {
                containerView?.findViewById<ImageView>(R.id.vHomeLineIndicator)!!.setImageResource(R.mipmap.ic_rec_switch_center)
            }
            containerView?.findViewById<ImageView>(R.id.vHomeLineIndicator)!!.visibility = View.VISIBLE
        } else {
            // Both branches set color, weight and indicator visibility, because a reused holder
            // may still show the other state from an earlier bind.
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_white)
            )
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.setTypeface(null, Typeface.NORMAL)
            containerView?.findViewById<TextView>(R.id.vHomeLineFilterText)!!.invalidate()
            containerView?.findViewById<ImageView>(R.id.vHomeLineIndicator)!!.visibility = View.GONE
        }
        itemView.setIntervalClickListener {
            // A null wall type is sent as an empty string.
            item.onLinearClick(position, item.wall?.type.orEmpty())

        }
    }
}
