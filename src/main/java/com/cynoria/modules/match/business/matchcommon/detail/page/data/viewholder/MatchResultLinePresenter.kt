/*
 * Data-less presenter for MatchResultLineVh, holding title, subtitle, left, right and centre texts
 * plus a highlight flag.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchResultLineVh::class)
class MatchResultLinePresenter @JvmOverloads constructor(val isNeedReverse: Boolean = false) :
    BasePresenter<Any>(null) {
    var titleText: CharSequence? = null
    var subtitleText: CharSequence? = null
    var leftText: CharSequence? = null
    var rightText: CharSequence? = null
    var leftSubText: CharSequence? = null
    var rightSubText: CharSequence? = null
    var centerText: CharSequence? = null
    var isHighlighted: Boolean = false
}
