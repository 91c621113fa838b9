/*
 * Binds the corner section header. It shows the team name, a three-segment tab bar and a tappable
 * line-value view. A tab change or a new line value updates the presenter's tabPosition or pan,
 * then invokes panClickListener with the current pan and tabPosition, so the owner always receives
 * both values together. Tapping the line-value view opens a BottomScrollSelectPop over six fixed
 * values, preselecting the one whose text matches the view. Choosing the value already shown does
 * nothing.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop

class MatchCornerTeamTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchCornerTeamTitlePresenter>(context, parent, R.layout.match_corner_team_title_vh_layout) {

    /**
     * Keeps the bound presenter so a tab change updates its tabPosition before reporting pan and
     * position to the callback.
     */
    class TabSelectListener(
        private val presenter: MatchCornerTeamTitlePresenter?
    ) : OnTabSelectListener {

        override fun onTabSelect(position: Int) {
            presenter?.tabPosition = position
            presenter?.panClickListener?.invoke(presenter.pan, presenter.tabPosition)
        }

        /**
         * Reselecting the current tab triggers nothing.
         */
        override fun onTabReselect(position: Int) {

        }
    }

    override fun onBind(presenter: MatchCornerTeamTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.matchCornerTeamName)!!.text = presenter?.teamName
        // Tab data and the listener are set again on every bind, so a recycled view reports to the
        // presenter currently bound.
        containerView?.findViewById<SegmentTabLayout>(R.id.matchCornerSwitch)!!.setTabData(arrayOf("全部", "主场", "客场"))
        containerView?.findViewById<SegmentTabLayout>(R.id.matchCornerSwitch)!!.setOnTabSelectListener(TabSelectListener(presenter))
        containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.setOnClickListener {
            // Defaults to index 2 ("9.5") when the view's text matches none of the options.
            var current = 2
            val options = arrayListOf("7.5", "8.5", "9.5", "10.5", "11.5", "12.5")
            val text = containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.text.toString()
            // Scans all six options. For example, a view showing "11.5" sets current to 4.
            for (i in 0 .. options.size -1) {
                if (text == options[i]) {
                    current = i
                }
            }

            val pop = BottomScrollSelectPop(context)
            pop.setItems(options)
            pop.show(current) { index, s ->
                if (text == s) return@show
                presenter?.pan = s
                containerView?.findViewById<TextView>(R.id.matchCornerPanView)!!.text = s
                presenter?.panClickListener?.invoke(presenter.pan, presenter.tabPosition)
            }
        }
    }
}
