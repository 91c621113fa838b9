/*
 * Mutable presenter holding five optional text slots, named by where they sit in a row, plus two
 * display flags, all set by callers after construction.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFutureLineVh::class)
class MatchFutureLinePresenter : BasePresenter<Any>(null) {

    var topLeftText: CharSequence? = null
    var centerText: CharSequence? = null
    var topRightText: CharSequence? = null
    var bottomLeftText: CharSequence? = null
    var bottomRightText: CharSequence? = null

    /**
     * Both flags default to false, so a line is plain until a caller sets them.
     */
    var highlighted: Boolean = false
    var showBadge: Boolean = false
}
