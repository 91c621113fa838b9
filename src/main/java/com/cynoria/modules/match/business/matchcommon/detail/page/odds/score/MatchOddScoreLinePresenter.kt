/*
 * Holds the text for one odds score row, which MatchOddScoreLineVh draws through the
 * RenderedViewHolder link. Cells are named by column and row.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.score

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchOddsInfo

@RenderedViewHolder(MatchOddScoreLineVh::class)
class MatchOddScoreLinePresenter protected constructor() : BasePresenter<MatchOddsInfo>(null) {
    /**
     * Column 1 has no field because the view holder fills it with fixed labels. Column 0 spans
     * both rows.
     */
    val column0Row: CharSequence? = null
    val column2Row1: CharSequence? = null
    val column3Row1: CharSequence? = null
    val column4Row1: CharSequence? = null
    val column5Row1: CharSequence? = null
    val column2Row2: CharSequence? = null
    val column3Row2: CharSequence? = null
    val column4Row2: CharSequence? = null
    val column5Row2: CharSequence? = null
}
