/*
 * Binds the goal-time title row: a two-tab switch whose selection goes to the presenter's
 * callback, and a click on the whole row that opens the presenter's title as a scheme route.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.goal_time_title_vh_layout.*

/**
 *    desc   : 进球时段一级标题
 */
class GoalTimeTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GoalTimeTitlePresenter>(context, parent, R.layout.goal_time_title_vh_layout) {

    override fun onBind(presenter: GoalTimeTitlePresenter?, position: Int) {
        // Tab data and listener are reset on every bind, so a recycled view reports to the
        // presenter it was last bound to.
        goalTimeSwitch.setTabData(arrayOf("全场", "同主客"))
        goalTimeSwitch.setOnTabSelectListener(TabSelectListener(presenter))
        itemView.setIntervalClickListener {
            SchemeRouter.route(context, presenter?.title)
        }
    }

    class TabSelectListener(private val presenter: GoalTimeTitlePresenter?) : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // The selected index, 0 for the first tab or 1 for the second, goes to
            // timeClickListener only if both the presenter and the callback exist.
            presenter?.timeClickListener?.invoke(position)
        }

        override fun onTabReselect(position: Int) {
        }
    }
}
