/*
 * Data-less presenter for MatchResultTitleVh whose only state is isNeedReverse, fixed at
 * construction and false by default.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchResultTitleVh::class)
class MatchResultTitlePresenter @JvmOverloads constructor(
    val isNeedReverse: Boolean = false
) : BasePresenter<Any>(null)
