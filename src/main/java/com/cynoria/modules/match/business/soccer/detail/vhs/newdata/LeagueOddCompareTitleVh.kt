/*
 * Shows the fixed title row of the league odds comparison. The layout id is handed to BaseVh, and
 * onBind ignores its presenter and sets nothing.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class LeagueOddCompareTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueOddCompareTitlePresenter>(context, parent, R.layout.league_odd_compare_title_layout) {
    @SuppressLint("SetTextI18n")
    override fun onBind(data: LeagueOddCompareTitlePresenter?, position: Int) {

    }
}
