/*
 * Binds one odds score row: a leading cell, two fixed row labels, and a two-row grid of columns 2
 * to 5 read from MatchOddScoreLinePresenter. Tapping the row passes the bound item's detailUrl to
 * IndexDetailNavigator.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.textview.setTextWithLoss
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.util.IndexDetailNavigator
import kotlinx.android.synthetic.main.match_common_detail_page_odd_score_line.*

class MatchOddScoreLineVh constructor(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchOddScoreLinePresenter>(context, parent, R.layout.match_common_detail_page_odd_score_line) {

    override fun onBind(presenter: MatchOddScoreLinePresenter?, position: Int) {
        // Set on every bind, so a recycled view's tap uses the presenter passed here. A null
        // presenter or item sends a null URL.
        itemView.setIntervalClickListener {
            val detailUrl = presenter?.itemData?.detailUrl
            IndexDetailNavigator.openIndexDetail(it.context, detailUrl)
        }

        tvColumn0Row.text = presenter?.column0Row
        // Column 1 always gets these fixed labels on both rows, whatever the presenter holds.
        tvColumn1Row1.text = "初"
        tvColumn1Row2.text = "即"
        tvColumn3Row1.setTextWithLoss(presenter?.column3Row1)
        tvColumn3Row2.setTextWithLoss(presenter?.column3Row2)
        tvColumn2Row1.setTextWithLoss(presenter?.column2Row1)
        tvColumn2Row2.setTextWithLoss(presenter?.column2Row2)
        tvColumn4Row1.setTextWithLoss(presenter?.column4Row1)
        tvColumn4Row2.setTextWithLoss(presenter?.column4Row2)
        tvColumn5Row1.setTextWithLoss(presenter?.column5Row1)
        tvColumn5Row2.setTextWithLoss(presenter?.column5Row2)
    }
}
