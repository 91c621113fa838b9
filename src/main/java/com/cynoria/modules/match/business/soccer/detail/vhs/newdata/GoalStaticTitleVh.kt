/*
 * Binds a first-level goal-period title row by showing the presenter's item data as its text.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goal_static_title_vh_layout.*

/**
 *    desc   : 进球时段一级标题
 */
class GoalStaticTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GoalStaticTitlePresenter>(context, parent, R.layout.goal_static_title_vh_layout) {

    override fun onBind(presenter: GoalStaticTitlePresenter?, position: Int) {
        // A null presenter or null data clears the text; data of any type other than String makes
        // the cast throw.
        simpleDataTitleView.text = presenter?.itemData as String?
    }
}
