/*
 * Fills the soccer variant of the odds score header with fixed text, ignoring both presenter and
 * position. It inflates the same title layout as MatchOddScoreTitleVh and differs only in the
 * label strings, so both header types share view ids and layout.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_common_detail_page_odd_score_title.*

class MatchOddScoreSoccerTitleVh constructor(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchOddScoreSoccerTitlePresenter>(context, parent, R.layout.match_common_detail_page_odd_score_title) {

    override fun onBind(presenter: MatchOddScoreSoccerTitlePresenter?, position: Int) {
        tvTitle.text = "公司"
        tvColumn3Row1.text = "总进球"
        tvColumn5Row1.text = "变化时间"
        tvColumn2Row1.text = "大"
        tvColumn4Row1.text = "小"
    }
}
