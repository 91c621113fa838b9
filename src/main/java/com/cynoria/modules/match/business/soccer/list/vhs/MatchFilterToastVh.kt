/*
 * View holder for the filter hint row. It binds the close tap to the holder's filter listener and
 * shows or hides that button from isCloseHidden. It also sets the hint text and wires the back
 * tap. The close view is looked up both as View and as ImageView under the same id.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchFilterToastVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<SoccerListHolder>(context, parent, R.layout.match_list_filter_toast_layout) {

    override fun onBind(item: SoccerListHolder?, position: Int) {
        // The tap uses the item captured at this bind; with a null item both taps do nothing.
        containerView?.findViewById<View>(R.id.floatFilterHintClose)!!.setIntervalClickListener {
            item?.filterListener?.onClose()
        }
        // Only an explicit true hides the button, so false or a null item makes it visible again
        // on a reused row.
        if (item?.isCloseHidden == true) {
            containerView?.findViewById<ImageView>(R.id.floatFilterHintClose)!!.visibility = View.GONE
        } else {
            containerView?.findViewById<ImageView>(R.id.floatFilterHintClose)!!.visibility = View.VISIBLE
        }
        containerView?.findViewById<TextView>(R.id.floatFilterHintText)!!.text = item?.hintText
        containerView?.findViewById<View>(R.id.floatFilterHintBack)!!.setIntervalClickListener {
            // The hint is dismissed before the listener's onBack is called.
            item?.dismissHint()
            item?.filterListener?.onBack()
        }
    }
}
