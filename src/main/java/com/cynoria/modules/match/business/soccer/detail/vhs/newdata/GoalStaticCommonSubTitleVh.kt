/*
 * Binds a second-level goal-period subtitle row whose whole item opens a scheme route when
 * clicked.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.goal_static_sub_title_vh_layout.*

/**
 *    desc   : 进球时段二级标题
 */
class GoalStaticCommonSubTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GoalStaticCommonSubTitlePresenter>(context, parent, R.layout.goal_static_sub_title_vh_layout) {

    override fun onBind(presenter: GoalStaticCommonSubTitlePresenter?, position: Int) {
        // itemData must be a String or null, otherwise the cast throws; a null presenter clears
        // the text.
        goalStaticSubTitle.text = presenter?.itemData as String?
        itemView.setIntervalClickListener {
            // The route passed is the presenter's subTitle field, not the text shown.
            SchemeRouter.route(context, presenter?.subTitle)
        }
    }
}
