/*
 * Binds a two-label title row for the corner ball section: the presenter's titleText goes into the
 * home label and subtitleText into the away label, and a null presenter sets both to null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.new_data_corner_ball_title_layout.*

class NewDataCornerBallTitleVh(val context: Context, parent: ViewGroup) : BaseVh<NewDataCornerBallTitlePresenter>(context, parent, R.layout.new_data_corner_ball_title_layout) {
    override fun onBind(presenter: NewDataCornerBallTitlePresenter?, position: Int) {
        cornerBallHomeTitle.text = presenter?.titleText
        cornerBallAwayTitle.text = presenter?.subtitleText
    }
}
