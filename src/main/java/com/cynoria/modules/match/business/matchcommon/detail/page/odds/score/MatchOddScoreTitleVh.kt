/*
 * Fills the odds score header with fixed labels on each bind, using neither presenter nor
 * position. Its view ids use the same column naming as the MatchOddScoreLineVh cells, and the
 * soccer header reuses this layout with other strings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_common_detail_page_odd_score_title.*

class MatchOddScoreTitleVh constructor(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchOddScoreTitlePresenter>(context, parent, R.layout.match_common_detail_page_odd_score_title) {

    override fun onBind(presenter: MatchOddScoreTitlePresenter?, position: Int) {
        tvTitle.text = "公司"
        tvColumn3Row1.text = "总分"
        tvColumn5Row1.text = "变化时间"
        tvColumn2Row1.text = "大分"
        tvColumn4Row1.text = "小分"
    }
}
