/*
 * Binds the corner-index section header. It sets the title text and shows a link view only when a
 * URL is present; tapping that view routes the URL through SchemeRouter.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class RunningIndexCornerTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexCornerTitlePresenter>(context, parent, R.layout.running_index_corner_title_vh_layout) {

    override fun onBind(item: RunningIndexCornerTitlePresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.runningIndexTitle).text = item?.title
        val url = item?.url
        val content = containerView!!.findViewById<TextView>(R.id.indexCornerTitleView)
        content.run {
            // Null and empty URLs both hide the view. The click listener is still attached on
            // every bind and reads item.url at tap time.
            if (url.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            setIntervalClickListener {
                SchemeRouter.route(context, item?.url)
            }
        }
    }
}
