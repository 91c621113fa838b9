/*
 * Carries the prepared text for one play-mode odds row, along with the MatchOddsInfo it came from.
 * The annotation links it to MatchOddPlayModeItemVh, which reads every field on bind. Fields
 * ending in 1 fill the first row and fields ending in 2 fill the second.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.viewholders.playmode

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchOddsInfo

@RenderedViewHolder(MatchOddPlayModeItemVh::class)
class PlayModeItemPresenter : BasePresenter<MatchOddsInfo>(null) {
    /**
     * The view holder uses only its detailUrl, as the click target.
     */
    var oddsInfo: MatchOddsInfo? = null
        private set
    /**
     * When false, the primary values appear in column 2 and the secondary values in column 4. When
     * true, the two sides are reversed.
     */
    var swapped: Boolean = false
        private set
    var label: CharSequence? = null
        private set
    var primaryRow1: CharSequence? = null
        private set
    var column3Row1: CharSequence? = null
        private set
    var secondaryRow1: CharSequence? = null
        private set
    var footer1: CharSequence? = null
        private set
    var primaryRow2: CharSequence? = null
        private set
    var column3Row2: CharSequence? = null
        private set
    var secondaryRow2: CharSequence? = null
        private set
    var footer2: CharSequence? = null
        private set
}
