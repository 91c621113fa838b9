/*
 * Header presenter whose only state is needReverse, false by default and fixed at construction.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFutureTitleVh::class)
class MatchFutureTitlePresenter(val needReverse: Boolean = false) : BasePresenter<Any>(null)
